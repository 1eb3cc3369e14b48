/*
 * Shows the page image for one PagesDTO. When the book's details file for the image URL exists,
 * run decodes the image at once. Otherwise it asks BookPageImageLoader to load it and call
 * showBitmap later.
 */
package diyi.book.controller;

import android.graphics.Bitmap;

import diyi.book.bean.PagesDTO;
import diyi.book.helper.BookPageImageLoader;

import jalrorix.booksdk.sdk.BookFileManager;

final class PageImageLoadTask implements Runnable {

    private void showBitmap(Bitmap bitmap, byte[] bytes) {
        final int pagePosition = controller.getCurrentPage().pagePosition;
        // Drops stale results: if the current page has moved from 4 to 5 before loading ends, the
        // dto's position 4 differs from 5 and nothing is shown.
        if (pagePosition != dto.pagePosition) {
            return;
        }
        // 显示书页图片
        controller.showMagicBitmap(bitmap);
    }

    @Override
    public final void run() {

        if (BookFileManager.getInstance().getDetailsFile(controller.getBookId(), dto.imageUrl).exists()) {
            showBitmap(BookPageImageLoader.decodeBitmap(BookPageImageLoader.resolveImageBytes(dto, controller.getBookId()), dto, controller.getBookId()), new byte[]{});
        } else {
            BookPageImageLoader.loadBitmapAsync(dto, this::showBitmap);
        }
    }

    final DyMagicClickReadController controller;
    final PagesDTO dto;

    PageImageLoadTask(DyMagicClickReadController controller, PagesDTO dto) {
        this.controller = controller;
        this.dto = dto;
    }

}
