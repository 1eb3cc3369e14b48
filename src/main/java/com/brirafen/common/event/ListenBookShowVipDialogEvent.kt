package com.brirafen.common.event

/** A listen-book chapter needs membership: the listen-book page shows the member offer of the book's buy action. */
class ListenBookShowVipDialogEvent
