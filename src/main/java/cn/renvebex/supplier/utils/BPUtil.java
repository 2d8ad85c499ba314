/*
 * Draws a four-character captcha image and remembers its text. Each createBitmap call picks a
 * fresh random code, paints it on a 200×70 grey bitmap with randomly coloured glyphs and four
 * noise lines, and replaces the stored code. A getCode call therefore matches whichever image was
 * drawn last, and getInstance hands every caller the same instance.
 */
package cn.renvebex.supplier.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 验证码图片：每次 createBitmap 生成新的随机码，getCode 返回最近一张图片上的码
 */
public class BPUtil {
	private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static BPUtil instance;
	private final Random random = new Random();
	private String code;

	public static BPUtil getInstance() {
		if (instance == null) {
			instance = new BPUtil();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			builder.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = builder.toString();
		Bitmap bitmap = Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(48);
		for (int i = 0; i < code.length(); i++) {
			// Each colour channel stays below 150, keeping glyphs darker than the 238 grey
			// background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Glyphs step 44 px from x = 20, so the fourth starts at 152 inside the 200 px width;
			// nextInt(12) moves each baseline between 50 and 61.
			canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 44, 50 + random.nextInt(12), paint);
		}
		for (int i = 0; i < 4; i++) {
			paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			canvas.drawLine(random.nextInt(200), random.nextInt(70), random.nextInt(200), random.nextInt(70), paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}
}
