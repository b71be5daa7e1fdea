package com.lanrobex.shapes;

/**
 * The guides every preset shape has without defining them: angles (cd2, 3cd4, ...), edges (l, t,
 * r, b), centres (hc, vc), the size (w, h), its shorter and longer side (ss, ls) and fractions of
 * them. The name drops the leading underscore.
 */
public enum GuideName {
	_3cd4, _3cd8, _5cd8, _7cd8, _b, _cd2, _cd4, _cd8, _h, _hc, _hd2, _hd4, _hd5, _hd6, _hd8, _l, _ls,
	_r, _ss, _ssd2, _ssd4, _ssd6, _ssd8, _t, _vc, _w, _wd2, _wd4, _wd5, _wd6, _wd8, _wd10
}
