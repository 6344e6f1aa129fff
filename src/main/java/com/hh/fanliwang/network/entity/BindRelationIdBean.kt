/*
 * Data class holding a binding flag plus coin and status integers.
 */
package com.hh.fanliwang.network.entity

data class BindRelationIdBean(
        var binding: Boolean = false,
        var coin: Int = -1,
        var status: Int = -1
)
