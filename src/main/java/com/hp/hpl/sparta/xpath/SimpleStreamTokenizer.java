/*
 * Declares an empty public class with no fields or methods.
 */
package com.hp.hpl.sparta.xpath;

public class SimpleStreamTokenizer {
}
