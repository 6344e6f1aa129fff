package com.hh.fanliwang.bean;

/**
 * A page of the must-buy list, in the home product list's shape.
 */
public class BiBuyDataBean extends HomeDataBean {
}
