package com.brirafen.common.event

/** A membership was bought from a listen-book page: the reader handles it as a paid purchase. */
class MemberOpenSuccessEvent
