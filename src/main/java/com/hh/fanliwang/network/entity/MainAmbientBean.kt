/*
 * Holds three nullable strings, center, column and search, all null by default.
 */
package com.hh.fanliwang.network.entity

class MainAmbientBean {
    var center: String? = null
    var column: String? = null
    var search: String? = null
}
