/*
 * Defines an IOException with a fixed message for when no HTTP request exists.
 */
package com.hp.sdd.jabberwocky.chat

import java.io.IOException

class NoHTTPRequestException : IOException("No HTTP request defined...the hell is wrong with you??")
