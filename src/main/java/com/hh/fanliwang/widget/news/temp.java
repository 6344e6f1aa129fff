/*
 * Declares an empty public class with no fields or methods.
 */
package com.hh.fanliwang.widget.news;

public class temp {
}
