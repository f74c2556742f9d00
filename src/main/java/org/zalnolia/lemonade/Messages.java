/*
 * Looks up strings in a resource bundle loaded once at class initialisation; a missing key comes
 * back wrapped in exclamation marks, e.g. "!partie.perdue!".
 */
package org.zalnolia.lemonade;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private final static String BUNDLE_NAME = "org.zalnolia.lemonade.messages"; //$NON-NLS-1$

	private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}
}
