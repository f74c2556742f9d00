/*
 * Defeat signal from testeVictoire; getMessage returns the text given to the constructor.
 */
package org.zalnolia.lemonade;

public class PerduException extends Exception
{
	String message;

	public PerduException(String _message)
	{
		this.message = _message;
	}

	public String getMessage()
	{
		return message;
	}
}
