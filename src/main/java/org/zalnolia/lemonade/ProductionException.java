/*
 * Thrown by calculeJournee when stock cannot cover the day's recipe; carries no data.
 */
package org.zalnolia.lemonade;

public class ProductionException extends Exception
{
}
