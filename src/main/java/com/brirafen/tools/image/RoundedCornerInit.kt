/*
 * Request initializer that rounds corners by a pixel radius and sets the placeholder and error
 * resource ids in one step.
 */
package com.brirafen.tools.image

import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

internal class RoundedCornerInit(
  @Px private val roundedCorner: Int,
  @DrawableRes private val placeHolderId: Int,
  @DrawableRes private val errorId: Int
) : (ImageRequest) -> Unit {

  override fun invoke(request: ImageRequest) {
    // Replaces any transform set earlier on the same request.
    request.transform = RoundedCorners(roundedCorner)
    request.placeholderResId = placeHolderId
    request.errorResId = errorId
  }

}
