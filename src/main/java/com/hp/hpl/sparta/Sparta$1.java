/*
 * Declares an empty public class with no fields or methods.
 */
package com.hp.hpl.sparta;

public class Sparta$1 {
}
