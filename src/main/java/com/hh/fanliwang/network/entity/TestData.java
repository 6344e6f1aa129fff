/*
 * Empty class that declares no fields or methods.
 */
package com.hh.fanliwang.network.entity;

public class TestData {
}
