/*
 * Supplies the viewer's UI strings, bitmaps and drawables, mostly from image files packaged beside
 * ResourceCenterFactoryImpl on the classpath rather than from Android resource ids. Each drawable
 * request decodes its image afresh with density options that scale high-density art to the
 * device's screen. Every opened stream is closed in a finally block.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import com.lanrobex.office.word.resource.ResourceCenterFactoryImpl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Some drawables needed by Word Viewer
 */
public final class DrawableResources extends ResourceProvider {
    @Override
    public final Bitmap loadBitmap(Context context) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // Declaring the source as high density (240 dpi) and targeting the screen's dpi makes the
        // decoder scale; e.g. on a 480 dpi screen each pixel dimension is doubled.
        opt.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        opt.inDensity = DisplayMetrics.DENSITY_HIGH;
        // Class.getResourceAsStream resolves this name relative to that class's package and yields
        // null if no such file is packaged.
        InputStream is = com.lanrobex.office.word.resource.ResourceCenterFactoryImpl.class
                .getResourceAsStream("word_default_image_hdpi.9.png");
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Indexed directly by string id in lookupString, so the order of entries is the id mapping and
     * inserting an entry shifts every later id.
     */
    private static final String[] labels = {
    "",
    "是",
    "否",
    "确认",
    "取消",
    "好的",
    "错误的图像格式",
    "书签已插入",
    "书签已删除",
    "旋转",
    "请稍等",
    "缩放",
    "请稍等",
    "请保存已恢复的文档",
    "不支持的操作",
    "复制",
    "剪切",
    "粘贴",
    "键盘",
    "输入法",
    "选择",
    };

    @Override
    public final String lookupString(int strId) {
        // Ids outside 0 to labels.length - 1 throw ArrayIndexOutOfBoundsException.
        return labels[strId];
    }

    /**
     * Maps an id from 1 to 10 to a freshly decoded drawable; any other id throws
     * Resources.NotFoundException, as does an image file that decodeAsset cannot find.
     */
    @Override
    public final Drawable loadDrawable(Context context, int arg1) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        Drawable result = null;
        BitmapDrawable topLeft;
        switch(arg1) {
        case 1:
            opt.inDensity = 240;
            topLeft = new BitmapDrawable(decodeAsset("word_cursor_indicator_hdpi.png", opt));
            result = topLeft;
            break;
        case 2:
            opt.inDensity = 240;
            topLeft = new BitmapDrawable(decodeAsset("word_selection_indicator_start_hdpi.png", opt));
            result = topLeft;
            break;
        case 3:
            opt.inDensity = 240;
            topLeft = new BitmapDrawable(decodeAsset("word_selection_indicator_end_hdpi.png", opt));
            result = topLeft;
            break;
        case 4:
            // Turning scaling off keeps this image at its stored pixel size on every screen
            // density.
            opt.inScaled = false;
            topLeft = new BitmapDrawable(decodeAsset("word_paragraph_end_mark_nodpi.png", opt));
            result = topLeft;
            break;
        case 5:
            opt.inDensity = 240;
            topLeft = new BitmapDrawable(decodeAsset("word_format_revision_mark_hdpi.png", opt));
            result = topLeft;
            break;
        case 6:
            opt.inDensity = 240;
            // getIdentifier returns 0 when the app has no drawable of that name, and then the
            // packaged nine-patch is decoded instead, so an app can supply its own image under
            // that name.
            int imageid = context.getResources().getIdentifier("word_default_image", "drawable", context.getPackageName());
			if (imageid == 0) {
				InputStream imageStream = com.lanrobex.office.word.resource.ResourceCenterFactoryImpl.class
								.getResourceAsStream("word_default_image_hdpi.9.png");
				try {
					result = NinePatchDrawable.createFromResourceStream(
							context.getResources(),
									null,
									imageStream,
									null, opt);
				} finally {
					closeQuietly(imageStream);
				}
			} else {
				result = context.getResources().getDrawable(imageid);
			}
            break;
        case 7:
            // a selector
        {
            opt.inDensity = DisplayMetrics.DENSITY_HIGH;
            int[] state_pressed = {
                android.R.attr.state_pressed
            };
            int[] state_null = {};
            int[] state_titled_pressed = {
                android.R.attr.state_pressed,
                android.R.attr.state_checked
            };
            int[] state_titled = {
                android.R.attr.state_checked
            };

            // A StateListDrawable uses the first added entry whose states all match, so the most
            // specific sets go first and the empty set, which matches anything, goes last; e.g. a
            // pressed, unchecked button skips the first two entries and gets the third.
            StateListDrawable background = new StateListDrawable();

            BitmapDrawable normalOff = new BitmapDrawable(decodeAsset("word_bottom_toolbar_switch_off_normal_hdpi.png", opt));
            BitmapDrawable normalOn = new BitmapDrawable(decodeAsset("word_bottom_toolbar_switch_off_pressed_hdpi.png", opt));
            BitmapDrawable pressedOff = new BitmapDrawable(decodeAsset("word_bottom_toolbar_switch_on_normal_hdpi.png", opt));
            BitmapDrawable pressedOn = new BitmapDrawable(decodeAsset("word_bottom_toolbar_switch_on_pressed_hdpi.png", opt));

            background.addState(state_titled_pressed, pressedOn);
            background.addState(state_titled, pressedOff);
            background.addState(state_pressed, normalOn);
            background.addState(state_null, normalOff);

            result = background;
        }
        break;
        case 8:
            opt.inDensity = 240;
            topLeft = new BitmapDrawable(decodeAsset("word_expand_point_hdpi.png", opt));
            result = topLeft;
            break;
		case 9:
			opt.inDensity = 240;
			BitmapDrawable mark = new BitmapDrawable(decodeAsset("word_hit_point_circle_hdpi.png", opt));
			result = mark;
			break;
		case 10:
			opt.inDensity = 240;
			BitmapDrawable arrow = new BitmapDrawable(decodeAsset("word_copypaste_popup_arrow_up_hdpi.png", opt));
			result = arrow;
			break;
        default:
            throw new Resources.NotFoundException("Resource not found : " + arg1);
        }
        return result;
    }

    private static void closeQuietly(InputStream is) {
        // Null-safe and swallows close failures, so it can run in a finally block without masking
        // the result or an earlier exception.
        if (is == null) return;
        try {
            is.close();
        } catch (IOException e) {}
    }

    private static Bitmap decodeAsset(final String filename, final BitmapFactory.Options opt) throws Resources.NotFoundException {
    	InputStream is = com.lanrobex.office.word.resource.ResourceCenterFactoryImpl.class.getResourceAsStream(filename);
    	// Failing here gives a NotFoundException naming the file instead of handing a null stream
    	// to the decoder.
    	if (is == null) throw new Resources.NotFoundException(filename);
    	try{
    		return BitmapFactory.decodeStream(is, null, opt);
    	}finally{
    		try {
				is.close();
			} catch (IOException e) {}
    	}
    }
}
