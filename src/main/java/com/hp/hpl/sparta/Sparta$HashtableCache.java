/*
 * Hashtable subclass whose private constructor allows instances only from inside this class.
 */
package com.hp.hpl.sparta;

import java.util.Hashtable;

public class Sparta$HashtableCache extends Hashtable {

    private Sparta$HashtableCache() {
    }
    
}
