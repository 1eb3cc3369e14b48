/*
 * Request initializer that only sets the error image resource id.
 */
package com.brirafen.tools.image

import androidx.annotation.DrawableRes

internal class ErrorInit(
  @DrawableRes private val errorId: Int
):(ImageRequest) -> Unit{
  override fun invoke(request: ImageRequest) {
    request.errorResId = errorId
  }
}
