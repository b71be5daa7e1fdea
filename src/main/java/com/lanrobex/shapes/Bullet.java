package com.lanrobex.shapes;

/**
 * The bullet of a paragraph (property 218): none, a symbol character or an auto-number.
 */
public abstract class Bullet implements Property2 {

	/**
	 * No bullet; all instances are equal.
	 */
	public static final class None extends Bullet {

		private static final None INSTANCE = new None();

		private None() {
		}

		public static None create() {
			return INSTANCE;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return o instanceof None;
		}
	}

	/**
	 * A bullet character.
	 */
	public static final class Symbol extends Bullet {

		private final char ch;

		private Symbol(char ch) {
			this.ch = ch;
		}

		public static Symbol of(char ch) {
			return new Symbol(ch);
		}

		public final char getChar() {
			return ch;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return o instanceof Symbol && ((Symbol) o).ch == ch;
		}
	}

	/**
	 * Numbering in a scheme, counting from startAt.
	 */
	public static final class AutoNumber extends Bullet {

		private final AutoNumberScheme scheme;
		private final int startAt;

		private AutoNumber(AutoNumberScheme scheme, int startAt) {
			this.scheme = scheme;
			this.startAt = startAt;
		}

		public static AutoNumber of(AutoNumberScheme scheme, int startAt) {
			return new AutoNumber(scheme, startAt);
		}

		public final AutoNumberScheme getScheme() {
			return scheme;
		}

		public final int getStartAt() {
			return startAt;
		}

		@Override
		public final boolean isEqualTo(Property2 o) {
			return o instanceof AutoNumber && ((AutoNumber) o).scheme == scheme && ((AutoNumber) o).startAt == startAt;
		}
	}
}
