package org.zalnolia.lemonade;

/**
 * Erreurs de stock 
 *
 */
public class StockException extends Exception{
    
}
