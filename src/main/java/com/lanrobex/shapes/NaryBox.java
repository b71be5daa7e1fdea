/*
 * Lays out an n-ary operator such as an integral: a large symbol, an integrand, and optional upper
 * and lower limits. The constructor picks the limit placement (subSup for the integral code
 * points, undOvr otherwise, replaced by an explicit limLoc) and adds children in a fixed order:
 * symbol, integrand, then the limits the two hide flags allow. measure() and position() fetch
 * children by those indexes and branch on the same flags and placement. measure() sets advance,
 * ascent, descent and the upperShift and lowerShift fields, which position() then reads to set
 * each child's offset; draw() defers to the parent class.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;

public final class NaryBox extends MathLayoutBox {
    private NaryNode integral;
    /**
     * subSup puts limits beside the symbol as scripts, and undOvr stacks them above and below it.
     * It stays null when the node has no props or char, in which case the limit branches of
     * measure() and position() set nothing.
     */
    private LimitLocation limitLocation;
    /**
     * In subSup layout, how far the top of the upper limit sits above the baseline at ascent; set
     * by measure() and read by position().
     */
    private float upperShift;
    /**
     * In subSup layout, how far the bottom of the lower limit sits below the baseline; set by
     * measure() and read by position().
     */
    private float lowerShift;
    /**
     * Holds the supHide flag; when it alone is set, only the lower limit is built.
     */
    private boolean hasSubscript;
    /**
     * Holds the subHide flag; when it alone is set, only the upper limit is built, and with both
     * flags set no limit is built.
     */
    private boolean hasSuperscript;

    public NaryBox(NaryNode integral, ScalableUnitConverter converter, ColorSource colorSource, int level, LimitMode argType) {
        super(converter, colorSource, level, argType);
        this.integral = integral;
        if(this.integral.getProps() != null && this.integral.getChar() != null) {
            // The char is compared in its escaped form against the integral code points below.
            String character = this.toUnicodeEscape(this.integral.getChar().getValue());
            this.limitLocation = LimitLocation.undOvr;
            // integral signs place their limits as sub/superscripts by default
            if(character.equals("\\u222b") || character.equals("\\u222c") || character.equals("\\u222d") ||
                    character.equals("\\u222e") || character.equals("\\u222f") || character.equals("\\u2230")) {
                this.limitLocation = LimitLocation.subSup;
            }

            // An explicit limLoc property replaces either default.
            if(this.integral.getProps() != null && this.integral.getLimLoc() != null) {
                this.limitLocation = (LimitLocation)this.integral.getLimLoc().getValue();
            }
        }

        this.hasSubscript = this.integral.getSupHide().getValue();
        this.hasSuperscript = this.integral.getSubHide().getValue();
        if(this.integral.getProps() != null && this.integral.getChar() != null) {
            String symbolText = this.integral.getChar().getValue();
            SymbolBox symbolBox;
            // In Normal mode the symbol is built in Bigger mode; in any other mode it is built in
            // SBigger.
            if(LimitMode.Normal == this.argType) {
                symbolBox = new SymbolBox(new SymbolText(symbolText, this.integral.getProps().context), this.context, this.style, this.level, LimitMode.Bigger);
                this.addChild(symbolBox);
            } else {
                symbolBox = new SymbolBox(new SymbolText(symbolText, this.integral.getProps().context), this.context, this.style, this.level, LimitMode.SBigger);
                this.addChild(symbolBox);
            }
        }

        if(this.integral.getIntegrand() != null && this.integral.getIntegrand().term != null) {
            SequenceBox integrandBox = new SequenceBox(this.integral.getIntegrand().term, this.context, this.style, this.level, this.argType);
            this.addChild(integrandBox);
        }

        // With both flags set the box holds only the symbol and the integrand.
        if(this.hasSubscript && this.hasSuperscript) {
            ;
        } else if(this.hasSubscript) {
            if(this.integral.getLowerLimit() != null && this.integral.getLowerLimit().term != null) {
                // ++this.level raises this box's own level, so the limit and the later
                // applyTextStyle calls use the deeper level.
                SequenceBox lowerLimitBox = new SequenceBox(this.integral.getLowerLimit().term, this.context, this.style, ++this.level, LimitMode.Sub);
                this.addChild(lowerLimitBox);
            }
        } else if(this.hasSuperscript) {
            if(this.integral.getUpperLimit() != null && this.integral.getUpperLimit().term != null) {
                SequenceBox upperLimitBox = new SequenceBox(this.integral.getUpperLimit().term, this.context, this.style, ++this.level, LimitMode.Sup);
                this.addChild(upperLimitBox);
            }
        } else if(!this.hasSubscript && !this.hasSuperscript) {
            // The upper limit is added before the lower, which makes them children 2 and 3 as
            // measure() and position() expect.
            if(this.integral.getUpperLimit() != null && this.integral.getUpperLimit().term != null) {
                SequenceBox upperLimitBox = new SequenceBox(this.integral.getUpperLimit().term, this.context, this.style, ++this.level, LimitMode.Sup);
                this.addChild(upperLimitBox);
            }

            if(this.integral.getLowerLimit() != null && this.integral.getLowerLimit().term != null) {
                // level was already raised when the upper limit was built, so both limits share
                // one level.
                SequenceBox lowerLimitBox = new SequenceBox(this.integral.getLowerLimit().term, this.context, this.style, this.level, LimitMode.Sub);
                this.addChild(lowerLimitBox);
            }
        }

        this.reset();
    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
        super.draw(x, y, canvas);
    }

    @Override
    public final void measure() {
        // Symbol and integrand sit side by side: a symbol advance of 12 and an integrand of 30
        // give 42, and ascent and descent take the larger of the two children's values.
        if(this.hasSubscript && this.hasSuperscript) {
            MathLayoutBox symbolBox = this.getChild(0);
            MathLayoutBox integrandBox = this.getChild(1);
            symbolBox.reset();
            integrandBox.reset();
            this.advance = symbolBox.getAdvance() + integrandBox.getAdvance();
            if(this.ascent < symbolBox.getAscent()) {
                this.ascent = symbolBox.getAscent();
            }

            if(this.ascent < integrandBox.getAscent()) {
                this.ascent = integrandBox.getAscent();
            }

            if(this.descent < symbolBox.getDescent()) {
                this.descent = symbolBox.getDescent();
            }

            if(this.descent < integrandBox.getDescent()) {
                this.descent = integrandBox.getDescent();
            }

            this.totalHeight = this.ascent + this.descent;
        } else if(this.hasSubscript) {
            // Indexes follow the constructor's order: 0 is the symbol, 1 the integrand and 2 the
            // lower limit.
            MathLayoutBox symbolBox = this.getChild(0);
            MathLayoutBox integrandBox = this.getChild(1);
            MathLayoutBox lowerLimitBox = this.getChild(2);
            symbolBox.reset();
            lowerLimitBox.reset();
            integrandBox.reset();
            float symbolAdv = symbolBox.getAdvance();
            float lowerAdv = lowerLimitBox.getAdvance();
            float integrandAdv = integrandBox.getAdvance();
            float lowerHeight = lowerLimitBox.getTotalHeight();
            float scale;
            if(LimitLocation.subSup == this.limitLocation) {
                if(this.integral.getProps() != null && this.integral.getProps().context != null) {
                    Scope props = this.integral.getProps();
                    // The operator style is applied in Bigger mode so textPainter's descent
                    // matches the enlarged symbol; that descent scales every shift below.
                    this.applyTextStyle(props.context, this.style, this.level, LimitMode.Bigger);
                }

                this.advance = symbolAdv + lowerAdv + integrandAdv;
                // scale is 3.5 times the descent, and each offset is a fraction of it.
                scale = this.textPainter.getDescent() * 3.5F;
                // lowerShift starts at the limit's descent plus 0.45 scale and is raised to at
                // least the symbol's descent plus 0.1 scale. If the limit's top would still rise
                // more than 0.8 scale above the baseline, it is pushed down to that height.
                // Example: scale 20, limit descent 2, limit height 10, symbol descent 6 gives 11,
                // which beats the floor of 8, and 10-11 = -1 is not above 16, so it stays 11.
                this.lowerShift = lowerLimitBox.getDescent() + scale * 0.45F;
                if(this.lowerShift < symbolBox.getDescent() + scale * 0.1F) {
                    this.lowerShift = symbolBox.getDescent() + scale * 0.1F;
                }

                if(lowerHeight - this.lowerShift > scale * 0.8F) {
                    this.lowerShift = lowerHeight - scale * 0.8F;
                }

                this.ascent = symbolBox.getAscent();
                // descent reaches whichever goes lower, the limit's bottom or the symbol.
                this.descent = this.lowerShift > symbolBox.getDescent()?this.lowerShift:symbolBox.getDescent();
                this.totalHeight = this.ascent + this.descent;
            } else if(LimitLocation.undOvr == this.limitLocation) {
                if(this.integral.getProps() != null && this.integral.getProps().context != null) {
                    Scope props = this.integral.getProps();
                    this.applyTextStyle(props.context, this.style, this.level, LimitMode.Bigger);
                }

                // In undOvr the scale is the plain descent, without the 3.5 factor.
                scale = this.textPainter.getDescent();
                // The wider of symbol and limit sets the stacked column's width. The limit hangs
                // under the symbol with a gap of 0.55 descent: symbol descent 6, limit height 10
                // and descent 4 give 6+10+2.2 = 18.2.
                if(symbolAdv >= lowerAdv) {
                    this.advance = symbolAdv + integrandAdv;
                    this.ascent = symbolBox.getAscent();
                    this.descent = symbolBox.getDescent() + lowerHeight + scale * 0.55F;
                    this.totalHeight = this.ascent + this.descent;
                } else if(symbolAdv < lowerAdv) {
                    this.advance = lowerAdv + integrandAdv;
                    this.ascent = symbolBox.getAscent();
                    this.descent = symbolBox.getDescent() + lowerHeight + scale * 0.55F;
                    this.totalHeight = this.ascent + this.descent;
                }
            }
        } else if(this.hasSuperscript) {
            MathLayoutBox symbolBox = this.getChild(0);
            MathLayoutBox integrandBox = this.getChild(1);
            MathLayoutBox upperLimitBox = this.getChild(2);
            symbolBox.reset();
            upperLimitBox.reset();
            integrandBox.reset();
            float symbolAdv = symbolBox.getAdvance();
            float upperAdv = upperLimitBox.getAdvance();
            float integrandAdv = integrandBox.getAdvance();
            float upperHeight = upperLimitBox.getTotalHeight();
            float scale;
            if(LimitLocation.subSup == this.limitLocation) {
                if(this.integral.getProps() != null && this.integral.getProps().context != null) {
                    Scope props = this.integral.getProps();
                    this.applyTextStyle(props.context, this.style, this.level, LimitMode.Bigger);
                }

                this.advance = symbolAdv + upperAdv + integrandAdv;
                scale = this.textPainter.getDescent() * 3.5F;
                // upperShift starts at the limit's ascent plus 0.55 scale and is raised to at
                // least symbol ascent plus limit ascent minus 0.65 scale. It is then raised so the
                // limit's bottom stays at least 0.25 scale above the baseline. Example: scale 20,
                // limit ascent 7, limit height 10, symbol ascent 18 gives 18 against a floor of
                // 12, and 18-10 = 8 is not below 5, so it stays 18.
                this.upperShift = upperLimitBox.getAscent() + scale * 0.55F;
                if(this.upperShift < symbolBox.getAscent() + upperLimitBox.getAscent() - scale * 0.65F) {
                    this.upperShift = symbolBox.getAscent() + upperLimitBox.getAscent() - scale * 0.65F;
                }

                if(this.upperShift - upperHeight < scale * 0.25F) {
                    this.upperShift = upperHeight + scale * 0.25F;
                }

                this.ascent = this.upperShift > symbolBox.getAscent()?this.upperShift:symbolBox.getAscent();
                this.descent = symbolBox.getDescent();
                this.totalHeight = this.ascent + this.descent;
            } else if(LimitLocation.undOvr == this.limitLocation) {
                if(this.integral.getProps() != null && this.integral.getProps().context != null) {
                    Scope props = this.integral.getProps();
                    this.applyTextStyle(props.context, this.style, this.level, LimitMode.Bigger);
                }

                scale = this.textPainter.getDescent();
                if(symbolAdv >= upperAdv) {
                    this.advance = symbolAdv + integrandAdv;
                    // The upper limit is stacked over the symbol, overlapping it by 0.15 descent:
                    // symbol ascent 18, limit height 10 and descent 4 give 27.4.
                    this.ascent = symbolBox.getAscent() + upperHeight - scale * 0.15F;
                    this.descent = symbolBox.getDescent();
                    this.totalHeight = this.ascent + this.descent;
                } else if(symbolAdv < upperAdv) {
                    this.advance = upperAdv + integrandAdv;
                    this.ascent = symbolBox.getAscent() + upperHeight - scale * 0.15F;
                    this.descent = symbolBox.getDescent();
                    this.totalHeight = this.ascent + this.descent;
                }
            }
        } else if(!this.hasSubscript && !this.hasSuperscript) {
            // Index 2 is the upper limit and 3 the lower, in the order the constructor added them.
            MathLayoutBox symbolBox = this.getChild(0);
            MathLayoutBox integrandBox = this.getChild(1);
            MathLayoutBox upperLimitBox = this.getChild(2);
            MathLayoutBox lowerLimitBox = this.getChild(3);
            symbolBox.reset();
            upperLimitBox.reset();
            lowerLimitBox.reset();
            integrandBox.reset();
            float symbolAdv = symbolBox.getAdvance();
            float upperAdv = upperLimitBox.getAdvance();
            float lowerAdv = lowerLimitBox.getAdvance();
            float integrandAdv = integrandBox.getAdvance();
            float upperHeight = upperLimitBox.getTotalHeight();
            float lowerHeight = lowerLimitBox.getTotalHeight();
            // In subSup both limits share one column after the symbol, so only the wider of them
            // adds to the width.
            float maxLimitAdv = upperAdv > lowerAdv?upperAdv:lowerAdv;
            float scale;
            if(LimitLocation.subSup == this.limitLocation) {
                if(this.integral.getProps() != null && this.integral.getProps().context != null) {
                    Scope props = this.integral.getProps();
                    this.applyTextStyle(props.context, this.style, this.level, LimitMode.Bigger);
                }

                this.advance = symbolAdv + maxLimitAdv + integrandAdv;
                scale = this.textPainter.getDescent() * 3.5F;
                // The same upperShift and lowerShift rules as the single-limit cases, applied
                // together, so ascent and descent can each be set by a limit.
                this.upperShift = upperLimitBox.getAscent() + scale * 0.55F;
                if(this.upperShift < symbolBox.getAscent() + upperLimitBox.getAscent() - scale * 0.65F) {
                    this.upperShift = symbolBox.getAscent() + upperLimitBox.getAscent() - scale * 0.65F;
                }

                if(this.upperShift - upperHeight < scale * 0.25F) {
                    this.upperShift = upperHeight + scale * 0.25F;
                }

                this.lowerShift = lowerLimitBox.getDescent() + scale * 0.45F;
                if(this.lowerShift < symbolBox.getDescent() + scale * 0.1F) {
                    this.lowerShift = symbolBox.getDescent() + scale * 0.1F;
                }

                if(lowerHeight - this.lowerShift > scale * 0.8F) {
                    this.lowerShift = lowerHeight - scale * 0.8F;
                }

                this.ascent = this.upperShift > symbolBox.getAscent()?this.upperShift:symbolBox.getAscent();
                this.descent = this.lowerShift > symbolBox.getDescent()?this.lowerShift:symbolBox.getDescent();
                this.totalHeight = this.ascent + this.descent;
            } else if(LimitLocation.undOvr == this.limitLocation) {
                if(this.integral.getProps() != null && this.integral.getProps().context != null) {
                    Scope props = this.integral.getProps();
                    this.applyTextStyle(props.context, this.style, this.level, LimitMode.Bigger);
                }

                scale = this.textPainter.getDescent();
                // The widest of the symbol and the two limits sets the stacked width; the lower
                // gap here is 0.45 descent, against 0.55 when only the lower limit is shown.
                if(symbolAdv >= maxLimitAdv) {
                    this.advance = symbolAdv + integrandAdv;
                    this.ascent = symbolBox.getAscent() + upperHeight - scale * 0.15F;
                    this.descent = symbolBox.getDescent() + lowerHeight + scale * 0.45F;
                    this.totalHeight = this.ascent + this.descent;
                } else if(symbolAdv < maxLimitAdv) {
                    this.advance = maxLimitAdv + integrandAdv;
                    this.ascent = symbolBox.getAscent() + upperHeight - scale * 0.15F;
                    this.descent = symbolBox.getDescent() + lowerHeight + scale * 0.45F;
                    this.totalHeight = this.ascent + this.descent;
                }
            }
        }

    }

    @Override
    public final void position() {
        // Children share one baseline at this.ascent, so each gets offsetY equal to ascent minus
        // its own ascent.
        if(this.hasSubscript && this.hasSuperscript) {
            MathLayoutBox symbolBox = this.getChild(0);
            MathLayoutBox integrandBox = this.getChild(1);
            symbolBox.setOffsetX(this.offsetX);
            symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
            integrandBox.setOffsetX(this.offsetX + symbolBox.getAdvance());
            integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
        } else {
            if(this.hasSubscript) {
                MathLayoutBox symbolBox = this.getChild(0);
                MathLayoutBox integrandBox = this.getChild(1);
                MathLayoutBox lowerLimitBox = this.getChild(2);
                float symbolAdv = symbolBox.getAdvance();
                float lowerAdv = lowerLimitBox.getAdvance();
                float lowerHeight = lowerLimitBox.getTotalHeight();
                if(LimitLocation.subSup == this.limitLocation) {
                    symbolBox.setOffsetX(this.offsetX);
                    symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                    // The lower limit starts right after the symbol with its bottom lowerShift
                    // below the baseline, and the integrand follows the limit.
                    lowerLimitBox.setOffsetX(this.offsetX + symbolAdv);
                    lowerLimitBox.setOffsetY(this.ascent + this.lowerShift - lowerHeight);
                    integrandBox.setOffsetX(this.offsetX + symbolAdv + lowerAdv);
                    integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                } else if(LimitLocation.undOvr == this.limitLocation) {
                    if(symbolAdv >= lowerAdv) {
                        symbolBox.setOffsetX(this.offsetX);
                        symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                        // The narrower of symbol and limit is centered on the wider: a symbol 12
                        // wide and a limit 8 wide put the limit at offsetX+2.
                        lowerLimitBox.setOffsetX(this.offsetX + symbolAdv / 2.0F - lowerAdv / 2.0F);
                        // The lower limit is pinned to the bottom of the box, which measure()
                        // sized to include it.
                        lowerLimitBox.setOffsetY(this.totalHeight - lowerHeight);
                        integrandBox.setOffsetX(this.offsetX + symbolAdv);
                        integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                    } else if(symbolAdv < lowerAdv) {
                        lowerLimitBox.setOffsetX(this.offsetX);
                        lowerLimitBox.setOffsetY(this.totalHeight - lowerHeight);
                        symbolBox.setOffsetX(this.offsetX + lowerAdv / 2.0F - symbolAdv / 2.0F);
                        symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                        integrandBox.setOffsetX(this.offsetX + lowerAdv);
                        integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                    }
                }
            } else if(this.hasSuperscript) {
                MathLayoutBox symbolBox = this.getChild(0);
                MathLayoutBox integrandBox = this.getChild(1);
                MathLayoutBox upperLimitBox = this.getChild(2);
                float symbolAdv = symbolBox.getAdvance();
                float upperAdv = upperLimitBox.getAdvance();
                if(LimitLocation.subSup == this.limitLocation) {
                    symbolBox.setOffsetX(this.offsetX);
                    symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                    upperLimitBox.setOffsetX(this.offsetX + symbolAdv);
                    // The limit's top is upperShift above the baseline, matching the shift
                    // measure() used for ascent.
                    upperLimitBox.setOffsetY(this.ascent - this.upperShift);
                    integrandBox.setOffsetX(this.offsetX + symbolAdv + upperAdv);
                    integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                } else if(LimitLocation.undOvr == this.limitLocation) {
                    if(symbolAdv >= upperAdv) {
                        symbolBox.setOffsetX(this.offsetX);
                        symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                        upperLimitBox.setOffsetX(this.offsetX + symbolAdv / 2.0F - upperAdv / 2.0F);
                        // In stacked layout the upper limit is pinned to the top of the box.
                        upperLimitBox.setOffsetY(this.offsetY);
                        integrandBox.setOffsetX(this.offsetX + symbolAdv);
                        integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                    } else if(symbolAdv < upperAdv) {
                        upperLimitBox.setOffsetX(this.offsetX);
                        upperLimitBox.setOffsetY(this.offsetY);
                        symbolBox.setOffsetX(this.offsetX + upperAdv / 2.0F - symbolAdv / 2.0F);
                        symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                        integrandBox.setOffsetX(this.offsetX + upperAdv);
                        integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                    }
                }
            } else if(!this.hasSubscript && !this.hasSuperscript) {
                MathLayoutBox symbolBox = this.getChild(0);
                MathLayoutBox integrandBox = this.getChild(1);
                MathLayoutBox upperLimitBox = this.getChild(2);
                MathLayoutBox lowerLimitBox = this.getChild(3);
                float symbolAdv = symbolBox.getAdvance();
                float upperAdv = upperLimitBox.getAdvance();
                float lowerAdv = lowerLimitBox.getAdvance();
                float maxLimitAdv = upperAdv > lowerAdv?upperAdv:lowerAdv;
                float lowerHeight = lowerLimitBox.getTotalHeight();
                if(LimitLocation.subSup == this.limitLocation) {
                    symbolBox.setOffsetX(this.offsetX);
                    symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                    upperLimitBox.setOffsetX(this.offsetX + symbolAdv);
                    upperLimitBox.setOffsetY(this.ascent - this.upperShift);
                    // Both limits start at the same x after the symbol, so the integrand is pushed
                    // past the wider one.
                    lowerLimitBox.setOffsetX(this.offsetX + symbolAdv);
                    lowerLimitBox.setOffsetY(this.ascent + this.lowerShift - lowerHeight);
                    integrandBox.setOffsetX(this.offsetX + symbolAdv + maxLimitAdv);
                    integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                } else if(LimitLocation.undOvr == this.limitLocation) {
                    if(symbolAdv >= maxLimitAdv) {
                        symbolBox.setOffsetX(this.offsetX);
                        symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                        upperLimitBox.setOffsetX(this.offsetX + symbolAdv / 2.0F - upperAdv / 2.0F);
                        upperLimitBox.setOffsetY(this.offsetY);
                        lowerLimitBox.setOffsetX(this.offsetX + symbolAdv / 2.0F - lowerAdv / 2.0F);
                        lowerLimitBox.setOffsetY(this.totalHeight - lowerHeight);
                        integrandBox.setOffsetX(this.offsetX + symbolAdv);
                        integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                    } else if(symbolAdv < maxLimitAdv) {
                        // When a limit is the widest item it starts at offsetX, and the symbol and
                        // the other limit are centered on it.
                        if(upperAdv >= lowerAdv) {
                            upperLimitBox.setOffsetX(this.offsetX);
                            upperLimitBox.setOffsetY(this.offsetY);
                            lowerLimitBox.setOffsetX(this.offsetX + upperAdv / 2.0F - lowerAdv / 2.0F);
                            lowerLimitBox.setOffsetY(this.totalHeight - lowerHeight);
                            symbolBox.setOffsetX(this.offsetX + upperAdv / 2.0F - symbolAdv / 2.0F);
                            symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                            integrandBox.setOffsetX(this.offsetX + maxLimitAdv);
                            integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                        } else if(lowerAdv > upperAdv) {
                            lowerLimitBox.setOffsetX(this.offsetX);
                            lowerLimitBox.setOffsetY(this.totalHeight - lowerHeight);
                            upperLimitBox.setOffsetX(this.offsetX + lowerAdv / 2.0F - upperAdv / 2.0F);
                            upperLimitBox.setOffsetY(this.offsetY);
                            symbolBox.setOffsetX(this.offsetX + lowerAdv / 2.0F - symbolAdv / 2.0F);
                            symbolBox.setOffsetY(this.ascent - symbolBox.getAscent());
                            integrandBox.setOffsetX(this.offsetX + maxLimitAdv);
                            integrandBox.setOffsetY(this.ascent - integrandBox.getAscent());
                        }
                    }
                }
            }
        }

    }
}
