/*
 * Callback told an identifier when a dialog finishes, such as JOURNEE.
 */
package org.zalnolia.lemonade;

public interface DialogCallback {
	public static final int JOURNEE = 1;

	public void finishedDialog(int id);
}
