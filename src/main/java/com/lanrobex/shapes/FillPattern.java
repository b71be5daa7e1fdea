/*
 * Holds 8x8 two-colour fill patterns, each packed into a long with one bit per pixel, and renders
 * them either as an Android bitmap or as a byte image. toBitmap maps bit b to pixel b in row-major
 * order, with bit 0 at the top-left, and uses the foreground colour for set bits. toPatternBytes
 * copies the fixed 62-byte header built in the static block and appends eight 4-byte rows, each
 * bit-reversed, inverted and written last row first.
 */
package com.lanrobex.shapes;

import android.graphics.Bitmap;

/**
 * 8x8 fill patterns, one bit per pixel.
 */
public enum FillPattern {
	DarkDownwardDiagonal(-7364398918847928781L), DarkHorizontal(281470681808895L),
	DarkUpwardDiagonal(-7407463933164689716L), DarkVertical(3689348814741910323L),
	DashedDownwardDiagonal(149826210693120L), DashedHorizontal(1030792151055L),
	DashedUpwardDIagonal(18838876323840L), DashedVertical(1157442765156581633L),
	DiagonalBrick(-9132697408585580416L), Divot(108087490703788032L), DottedDiamond(19140367140257793L),
	DottedGrid(281479271743573L), HorizontalBrick(1157443791653765631L), LargeCheckerBoard(-1085102596360827121L),
	LargeConfetti(-5679035711978730355L), LargeGrid(72340172838076927L), LightDownwardDiagonal(-8627733527439072751L),
	LightHorizontal(1095216660735L), LightUpwardDiagonal(1234624599046636680L), LightVertical(1229782938247303441L),
	NarrowHorizontal(71777214294589695L), NarrowVertical(-6148914691236517206L), OpenDiamond(-9205038693938355647L),
	Pct10(4503603923386369L), Pct20(19140371435225105L), Pct25(4904776310130295825L),
	Pct30(-8622948160776101291L), Pct40(-6316955617947440555L), Pct5(68719476737L), Pct50(-6172840429334713771L),
	Pct60(-6134559686464263561L), Pct70(-4904776310130295826L), Pct75(-19140371435225106L), Pct80(-36028831387090953L),
	Pct90(-72057594306363393L), Plaid(1085102595176245845L), Shingle(-9187272664730689088L),
	SmallCheckerBoard(-7393108928392436071L), SmallConfetti(2307109682042507265L), SmallGrid(1229783960449520127L),
	SolidDiamond(2282854562012168L), Sphere(2242539653505847790L), Trellis(-7350042818859014401L),
	Wave(262361066634483712L), Weave(-8483611741857240559L), WideDownwardDiagonal(-4476454643315112061L),
	WideUpwardDiagonal(-9005213415535222591L),

	/**
	 * Several constants reuse another one's value, as Cross and LargeGrid do, so different names
	 * can render identical patterns.
	 */
	ZigZag(1739588478295097985L), Cross(72340172838076927L), DiagonalCross(-4330353719515355197L),
	DownwardDiagonal(-4476454643315112061L), // = WideDownwardDiagonal
	Horizontal(65535L), UpwardDiagonal(-9005213415535222591L), // = WideUpwardDiagonal
	Vertical(72340172838076673L),
	;

	private final long pattern;

	private FillPattern(final long pattern) {
		this.pattern = pattern;
	}

	/**
	 * Render this fill pattern as a bitmap.
	 *
	 * @param foreground Foreground color.
	 * @param background Background color.
	 * @return The pattern rendered as an Android bitmap.
	 */
	public final Bitmap toBitmap(final int foreground, final int background) {
		final int[] img = new int[64];

		for (int b = 0; b < img.length; b++) {
			// With pattern 65535, bits 0 to 15 are set, so the top two rows are foreground and the
			// rest background.
			if ((pattern & (1L << b)) == 0) {
				img[b] = background;
			} else {
				img[b] = foreground;
			}
		}

		return Bitmap.createBitmap(img, 8, 8, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Returns this fill pattern as a 8x8 bitmap texture.
	 *
	 * @return This fill pattern as a 8x8 bitmap texture.
	 */
	public final byte[] toPatternBytes() {
		// 62 header bytes plus eight rows of 4 bytes make 94; each row uses only its first byte,
		// and the other three stay zero.
		final byte[] array = new byte[94];
		System.arraycopy(headerBytes, 0, array, 0, headerBytes.length);
		// Rows are written from the end backwards, so row 0 lands at offset 90 and row 7 at offset
		// 62.
		int index = array.length;

		for (int i = 0; i < 8; i++) {
			byte row = (byte) ((pattern >> (i * 8)) & 0xff);
			// Three swap steps reverse the bit order, so the lowest bit, which toBitmap draws
			// leftmost, becomes the highest; the byte is then inverted, so row 0x01 becomes 0x80
			// and is stored as 0x7F.
			row = (byte) (((row & 0xAA) >> 1) | ((row & 0x55) << 1));
			row = (byte) (((row & 0xCC) >> 2) | ((row & 0x33) << 2));
			row = (byte) (((row & 0xF0) >> 4) | ((row & 0x0F) << 4));
			index -= 4;
			array[index] = (byte) ~row;
		}

		return array;
	}

	/**
	 * Built once in the static block; toPatternBytes copies it into each result rather than
	 * returning it.
	 */
	private static final byte[] headerBytes;

	static {
		final byte[] array = new byte[62];

		array[0] = 0x42;
		array[1] = 0x4d;
		array[2] = 0x5e;
		array[10] = 0x3e;
		array[14] = 0x28;
		array[18] = 0x8;
		array[22] = 0x8;
		array[26] = 0x1;
		array[28] = 0x1;
		array[34] = 0x20;
		array[38] = (byte) 0x89;
		array[39] = 0x0b;
		array[42] = (byte) 0x89;
		array[43] = 0x0b;
		array[46] = 0x2;
		array[50] = 0x2;
		array[54] = (byte) 0xff;
		array[55] = (byte) 0xff;
		array[56] = (byte) 0xff;

		headerBytes = array;
	}
}
