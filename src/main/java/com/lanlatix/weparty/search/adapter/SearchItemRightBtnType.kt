/*
 * Enum of four right-button types: None, Remove, Add and Invite.
 */
package com.lanlatix.weparty.search.adapter

enum class SearchItemRightBtnType {
    None,
    Remove,
    Add,
    Invite,
}
