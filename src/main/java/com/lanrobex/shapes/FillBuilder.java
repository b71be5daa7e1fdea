/*
 * Turns a drawing shape's property table into a Fill for that shape. createFill first builds an
 * optional picture overlay from property 260. It then picks a fill type from property 384, or,
 * when that is absent, from properties 385, 772, 447 and the shape type, and passes that type to a
 * solid, pattern, tiled, stretched, linear-gradient or path-gradient builder. It merges the
 * overlay and the main fill with PresetShapeUtils.combine. Each picture builder resolves a
 * PictureRecord from the shared images list, builds an EmbeddedImage from parts at that record's
 * offset and registers it with imageLoader, so a single createFill call can add more than one
 * object to that sink.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the inputs for one shape, and every builder reads the same fields. None of the fields is
 * reassigned inside this class after construction.
 */
public final class FillBuilder implements FillSource {

    OfficeArtContainer shape;
    /**
     * Pictures indexed by a 1-based blip id read from property 260 or 390. A null or empty list
     * makes every picture-based builder return null without registering anything.
     */
    List<PictureRecord> images;
    /**
     * Passed to each EmbeddedImage together with the chosen PictureRecord's offset.
     */
    BinaryInput parts;
    /**
     * Receives every image the builders create. The fills store the id returned by addObject, not
     * the image itself.
     */
    ContentSink imageLoader;
    /**
     * When true, every picture lookup uses the first image and ignores the blip id value.
     */
    boolean singleImage;

    /**
     * Stores the references as given. Nothing is read or checked until createFill runs.
     */
    public FillBuilder(OfficeArtContainer shape, boolean singleImage, List<PictureRecord> images, BinaryInput parts, ContentSink imageLoader) {
        this.shape = shape;
        this.singleImage = singleImage;
        this.images = images;
        this.parts = parts;
        this.imageLoader = imageLoader;
    }

    /**
     * Returns the combined picture overlay and main fill. With no property table the main fill is
     * plain white. Otherwise the fill type comes from property 384 or the fallback chain below,
     * and any non-null main fill gets its rotate flag from the shape's child record.
     */
    @Override
    public final Fill createFill() {
        // Runs before the fill type is known, so a picture referenced by property 260 is
        // registered even when the main fill later turns out to be none. A null table makes
        // buildBlipFill return null.
        Fill.BlipFill blipFill = buildBlipFill(shape.getPropertyTable());
        OfficeArtContainer shapeOptions = this.shape;
        PropertyTableRecord propertySet = shapeOptions.getPropertyTable();
        Fill fill = null;
        // This white fill is returned without the rotate step, because that step sits inside the
        // else branch.
        if (propertySet == null) {
            fill = new Fill.SolidFill(Color3.WHITE);
        } else {
            // The shape type is used in two places only: types 19 and 75 are forced to no fill,
            // and fill type 6 uses it to choose the path outline.
            short type = shapeOptions.getShapeRecord().getShapeType();
            NumberProperty prop = propertySet.getProperty(384);
            NumberProperty prop2 = propertySet.getProperty(385);

            // Without an explicit fill type, a fill color or matching flags mean a solid fill.
            int fillType = -1;
            // Fallback order when 384 is missing: if 385 is present, the fill is solid. Otherwise
            // 772, if present, decides on its own, with 8 or 9 giving solid and any other value
            // leaving -1. Property 447 is consulted only when 772 is absent, and the shape type
            // matters only when 447 is also absent.
            if (prop == null) {
                if (prop2 != null) {
                    fillType = 0;
                } else {
                    NumberProperty prop3 = propertySet.getProperty(772);
                    if (prop3 != null) {
                        if (9 == prop3.getValue()
                                || 8 == prop3.getValue()) {
                            fillType = 0;
                        }
                    } else {
                        NumberProperty prop4 = propertySet.getProperty(447);
                        if (prop4 != null) {
                            // Bits 0x100000 and 0x10 of property 447 are read together. Both set
                            // means solid, and 0x100000 alone means no fill. With 0x100000 clear
                            // the type stays -1, so the default white branch applies.
                            if ((prop4.getValue() & 1048576) != 0
                                    && (prop4.getValue() & 16) != 0) {
                                fillType = 0;
                            } else if ((prop4.getValue() & 1048576) != 0
                                    && (prop4.getValue() & 16) == 0) {
                                // Returning here skips the rotate step at the end, so setRotate is
                                // never called on this NoFill.
                                fill = Fill.NoFill.getInstance();
                                return PresetShapeUtils.combine(blipFill, fill);
                            }
                        } else if (19 == type || 75 == type) {
                            fill = Fill.NoFill.getInstance();
                            return PresetShapeUtils.combine(blipFill, fill);
                        }
                    }
                }
            } else {
                // An explicit 384 value always wins. Values outside 0 to 7 reach the default
                // branch.
                fillType = prop.getValue();
            }
            // Types 4 and 7 both produce a linear gradient. Types 5 and 6 produce path gradients
            // that differ only in the outline shape and in the offset rule inside
            // buildPathGradientFill.
            switch (fillType) {
                case 0:
                    int opaqueColor = 0;
                    NumberProperty prop5 = propertySet.getProperty(385);
                    NumberProperty prop4 = propertySet.getProperty(447);
                    ColorEntry colorEntry = null;
                    // Even when 384 or 385 selected a solid fill, 447 with 0x100000 set and 0x10
                    // clear still forces no fill here.
                    if (prop4 != null && (prop4.getValue() & 1048576) != 0 && (prop4.getValue() & 16) == 0) {
                        colorEntry = null;
                    } else {
                        // Chooses the raw color when 385 is missing. If 447 is present, both bits
                        // set gives -1 and anything else gives 0. Without 447, a 772 value of 9
                        // gives -1, 8 gives -16777216, and any other value gives 0. Without 772
                        // either, -1 is used unless property 769 exists, in which case 0 is kept.
                        if (prop5 == null) {
                            if (prop4 != null) {
                                if ((prop4.getValue() & 0x100000) != 0 && (prop4.getValue() & 0x10) != 0) {
                                    opaqueColor = -1;
                                } else {
                                    opaqueColor = 0;
                                }
                            } else {
                                NumberProperty prop6 = propertySet.getProperty(772);
                                if (prop6 != null) {
                                    if (9 == prop6.getValue()) {
                                        opaqueColor = -1;
                                    } else if (8 == prop6.getValue()) {
                                        opaqueColor = -16777216;
                                    } else {
                                        opaqueColor = 0;
                                    }
                                } else {
                                    NumberProperty prop7 = propertySet.getProperty(769);
                                    if (prop7 == null) {
                                        opaqueColor = -1;
                                    }
                                }
                            }
                        } else if (prop5 != null) {
                            opaqueColor = prop5.getValue();
                        }
                        // A null result from this conversion is turned into no fill just below.
                        colorEntry = ShapeSerializer.toOpaqueColor(opaqueColor);
                    }
                    if (colorEntry == null) {
                        fill = Fill.NoFill.getInstance();
                        break;
                    } else {
                        // Opacity is attached only when property 386 exists. getFixedPercent is
                        // called either way, and its result is dropped when 386 is missing.
                        prop = propertySet.getProperty(386);
                        int alphaPercent = ShapeSerializer.getFixedPercent(propertySet, (short) 386);
                        if (prop != null) {
                            fill = new Fill.SolidFill(Color3.fromHex(colorEntry.rgb), new Percentage(alphaPercent));
                            break;
                        } else {
                            fill = new Fill.SolidFill(Color3.fromHex(colorEntry.rgb));
                            break;
                        }
                    }
                case 7:
                    fill = buildGradientFill(shapeOptions);
                    break;
                case 1:
                    // Types 1, 2 and 3 can return null when property 390 or its image is missing.
                    // That leaves fill null, skips the rotate step, and leaves the combined result
                    // to the picture overlay alone.
                    fill = buildColorPairFill(propertySet);
                    break;
                case 2:
                    fill = buildTiledFill(propertySet);
                    break;
                case 3:
                    fill = buildStretchedFill(propertySet);
                    break;
                case 4:
                    fill = buildGradientFill(shapeOptions);
                    break;
                case 5:
                    fill = buildPathGradientFill(propertySet, PathShape.Rectangle, 5);
                    break;
                case 6:
                    fill = buildPathGradientFill(propertySet, PresetShapeUtils.classifyShapeType(type), 6);
                    break;
                default:
                    // Unknown types, including the -1 left by the fallback chain, become white,
                    // with 386 opacity only if that property exists.
                    prop = propertySet.getProperty(386);
                    int alphaPercent = ShapeSerializer.getFixedPercent(propertySet, (short) 386);
                    if (prop != null) {
                        fill = new Fill.SolidFill(Color3.WHITE, Percentage.of(alphaPercent));
                        break;
                    } else {
                        fill = new Fill.SolidFill(Color3.WHITE);
                        break;
                    }
            }
            // Rotate-with-shape reads property 447 from the child record, not the property table,
            // and needs both 0x200000 and 0x20 set. A missing record, a missing property or any
            // other bit combination stores false.
            if (fill != null) {
                EscherChildRecord lowRec = shapeOptions.getChildRecord();
                boolean useRotateWithShape = false;
                NumberProperty val;
                if (lowRec != null
                        && (val = (NumberProperty) lowRec.getProperty(447)) != null
                        && (val.getValue() & 2097152) != 0
                        && (val.getValue() & 32) != 0) {
                    useRotateWithShape = true;
                }
                fill.setRotate(BooleanProperty.valueOf(useRotateWithShape));
            }
        }
        return PresetShapeUtils.combine(blipFill, fill);
    }

    /**
     * Builds the picture overlay from property 260, read as a 1-based index into images unless
     * singleImage is set. Returns null without touching imageLoader when the property, the list or
     * the indexed entry is missing. For example, id 3 with two images gives index 2, which is past
     * the end, and id 0 gives index -1. Once an entry is found, an image is always registered,
     * even if reading it failed.
     */
    private Fill.BlipFill buildBlipFill(PropertyTableRecord options) {
        // Accepts the null table that createFill passes when the shape has none. The later
        // getProperty calls run only after pib was found, so options is non-null there.
        NumberProperty pib = (NumberProperty) (options == null ? null : options
                .getProperty(260));
        if (pib == null || images == null || images.isEmpty()) {
            return null;
        }
        int blipId = pib.getValue();
        PictureRecord ref = null;
        // Unlike the other builders, this branch skips the range check and relies on the isEmpty
        // test above for images.get(0).
        if (singleImage) {
            ref = images.get(0);
        } else {
            int index = blipId - 1;
            if (index >= 0 && index <= images.size() - 1) {
                ref = images.get(index);
            }
        }
        if (ref == null) {
            return null;
        }
        int imageId = ref.getOffset();
        EmbeddedImage image;
        // A read failure becomes an empty EmbeddedImage, so an object id is still produced and the
        // fill still refers to something.
        try {
            image = new EmbeddedImage(parts, imageId, ImageSource2.PlacementMode.Anchor);
        } catch (IOException e) {
            image = new EmbeddedImage();
        }
        int objectId = imageLoader.addObject(image);
        // Crop sides come from properties 258 for left, 256 for top, 259 for right and 257 for
        // bottom. Each present value is passed through toInternalUnits and rounded, and a missing
        // side becomes 0.
        NumberProperty lCrop = (NumberProperty) options.getProperty(258);
        NumberProperty tCrop = (NumberProperty) options.getProperty(256);
        NumberProperty rCrop = (NumberProperty) options.getProperty(259);
        NumberProperty bCrop = (NumberProperty) options.getProperty(257);

        PercentageBound crop;
        if (lCrop == null && tCrop == null && rCrop == null && bCrop == null) {
            crop = new PercentageBound(0, 0, 0, 0);
        } else {
            crop = new PercentageBound(lCrop == null ? 0 : (int) Math.round(PresetShapeUtils.toInternalUnits(lCrop.getValue())), tCrop == null ? 0 : (int) Math
                    .round(PresetShapeUtils.toInternalUnits(tCrop.getValue())), rCrop == null ? 0 : (int) Math.round(PresetShapeUtils.toInternalUnits(rCrop
                    .getValue())), bCrop == null ? 0 : (int) Math.round(PresetShapeUtils.toInternalUnits(bCrop
                    .getValue())));
        }

        // Overlays built here never carry an offset, an opacity or a tint color.
        PercentageBound offset = new PercentageBound(0, 0, 0, 0);
        return new Fill.BlipFill(IntValue.of(objectId), crop, offset, null, null);
    }

    /**
     * Builds fill type 2 from property 390 and resolves the image like buildBlipFill, except that
     * singleImage sets index 0 and still goes through the range check. The tile is anchored
     * top-left, with no flip, 100% scaling in both directions and zero offsets. Property 385
     * supplies an optional tint and 386 an optional opacity.
     */
    private Fill.BlipFill buildTiledFill(PropertyTableRecord options) {
        NumberProperty pib = options.getProperty(390);
        if (pib == null || images == null || images.isEmpty()) {
            return null;
        }
        int blipId = pib.getValue();
        PictureRecord ref = null;
        int index;
        if (singleImage) {
            index = 0;
        } else {
            index = blipId - 1;
        }
        if (index >= 0 && index <= images.size() - 1) {
            ref = images.get(index);
        }
        if (ref == null) {
            return null;
        }

        int imageId = ref.getOffset();
        EmbeddedImage image;
        try {
            image = new EmbeddedImage(parts, imageId, ImageSource2.PlacementMode.Anchor);
        } catch (IOException e) {
            image = new EmbeddedImage();
        }
        int objectId = imageLoader.addObject(image);

        PercentageBound crop = new PercentageBound(0, 0, 0, 0);
        EnumProperty AlignedTile = EnumProperty.of(Alignment2.TopLeft);
        EnumProperty tileFlip = EnumProperty.of(FlipMode.None);
        Percentage Hradio = Percentage.HUNDRED_PERCENT;
        Percentage Vradio = Percentage.HUNDRED_PERCENT;
        WidthValue Hoffset = WidthValue.of(2, 0L);
        WidthValue Voffset = WidthValue.of(2, 0L);
        TileProperty tileProperty = new TileProperty(AlignedTile, tileFlip, Hradio, Vradio, Hoffset, Voffset);
        NumberProperty prop = null;
        ColorEntry colorEntry = null;
        Color3 color = null;
        // A 385 value that toOpaqueColor cannot convert leaves the tint null instead of failing.
        if ((prop = (NumberProperty) options.getProperty(385)) != null) {
            colorEntry = ShapeSerializer.toOpaqueColor(prop.getValue());
            if (colorEntry != null) {
                color = Color3.fromHex(colorEntry.rgb);
            }
        }
        NumberProperty prop2 = options.getProperty(386);
        // Computed even when 386 is missing, but used only when it is present.
        int alphaPercent = ShapeSerializer.getFixedPercent(options, (short) 386);
        if (prop2 != null) {
            Percentage opacity = Percentage.of(alphaPercent);
            return new Fill.BlipFill(IntValue.of(objectId), crop, tileProperty, opacity, color);
        }
        return new Fill.BlipFill(IntValue.of(objectId), crop, tileProperty, null, color);
    }

    /**
     * Uses the same lookup, registration, tint and opacity rules as buildTiledFill, for fill type
     * 3. It passes a zero PercentageBound as the offset argument instead of tile settings.
     */
    private Fill.BlipFill buildStretchedFill(PropertyTableRecord options) {
        NumberProperty pib = (NumberProperty) options.getProperty(390);
        if (pib == null || images == null || images.isEmpty()) {
            return null;
        }
        int blipId = pib.getValue();
        PictureRecord ref = null;
        int index;
        if (singleImage) {
            index = 0;
        } else {
            index = blipId - 1;
        }
        if (index >= 0 && index <= images.size() - 1) {
            ref = images.get(index);
        }
        if (ref == null) {
            return null;
        }

        int imageId = ref.getOffset();
        EmbeddedImage image;
        try {
            image = new EmbeddedImage(parts, imageId, ImageSource2.PlacementMode.Anchor);
        } catch (IOException e) {
            image = new EmbeddedImage();
        }
        int objectId = imageLoader.addObject(image);

        PercentageBound crop = new PercentageBound(0, 0, 0, 0);
        PercentageBound offset = new PercentageBound(0, 0, 0, 0);
        NumberProperty prop2 = null;
        Color3 color = null;
        ColorEntry colorEntry = null;
        NumberProperty prop = null;
        if ((prop = (NumberProperty) options.getProperty(385)) != null) {
            colorEntry = ShapeSerializer.toOpaqueColor(prop.getValue());
            if (colorEntry != null) {
                color = Color3.fromHex(colorEntry.rgb);
            }
        }
        prop2 = options.getProperty(386);
        int alphaPercent = ShapeSerializer.getFixedPercent(options, (short) 386);
        if (prop2 != null) {
            Percentage opacity = Percentage.of(alphaPercent);
            return new Fill.BlipFill(IntValue.of(objectId), crop, offset, opacity, color);
        }
        return new Fill.BlipFill(IntValue.of(objectId), crop, offset, null, color);
    }

    /**
     * Builds fill type 1 as a PatternFill around the registered picture. Property 387 gives the
     * background color, 385 the foreground and 386 an optional opacity.
     */
    private Fill.PatternFill buildColorPairFill(PropertyTableRecord options) {
        NumberProperty pib = options.getProperty(390);
        if (pib == null || images == null || images.isEmpty()) {
            return null;
        }
        int blipId = pib.getValue();
        PictureRecord ref = null;
        int index;
        if (singleImage) {
            index = 0;
        } else {
            index = blipId - 1;
        }
        if (index >= 0 && index <= images.size() - 1) {
            ref = images.get(index);
        }
        if (ref == null) {
            return null;
        }

        int imageId = ref.getOffset();
        EmbeddedImage image;
        try {
            image = new EmbeddedImage(parts, imageId, ImageSource2.PlacementMode.Anchor);
        } catch (IOException e) {
            image = new EmbeddedImage();
        }
        int objectId = imageLoader.addObject(image);

        // The picture's object id is what the PatternFill receives as its first argument.
        IntValue type = IntValue.of(objectId);

        NumberProperty background = options.getProperty(387);
        NumberProperty foreground = options.getProperty(385);
        Color3 backgroud;
        Color3 foregroud;
        // A missing or unconvertible color property falls back to white for that side only.
        ColorEntry backEntry = background == null ? null : ShapeSerializer.toOpaqueColor(background.getValue());
        ColorEntry foreEntry = foreground == null ? null : ShapeSerializer.toOpaqueColor(foreground.getValue());
        backgroud = backEntry == null ? Color3.WHITE : Color3.fromHex(backEntry.rgb);
        foregroud = foreEntry == null ? Color3.WHITE : Color3.fromHex(foreEntry.rgb);
        NumberProperty prop2 = options.getProperty(386);
        int alphaPercent = ShapeSerializer.getFixedPercent(options, (short) 386);
        if (prop2 != null) {
            Percentage percent = Percentage.of(alphaPercent);
            return new Fill.PatternFill(type, backgroud, foregroud, percent);
        } else {
            return new Fill.PatternFill(type, backgroud, foregroud, null);
        }

    }

    /**
     * Builds fill types 4 and 7 as a linear gradient. Colors come either from two single
     * properties or from the entry list in property 407. The rotation angle and focus property 396
     * then select one of the PresetShapeUtils helpers that add the stops. Returns null only when a
     * 407 list that is not flagged empty has zero entries.
     */
    private Fill.LinearGradientFill buildGradientFill(OfficeArtContainer options2) {
        PropertyTableRecord options = options2.getPropertyTable();
        Fill.LinearGradientFill.LinearGradientFillBuilder builder = new Fill.LinearGradientFill.LinearGradientFillBuilder();

        ComplexProperty colors = (ComplexProperty) options.getProperty(407);
        // Index 0 is the opacity of the first color, from property 386, and index 1 is that of the
        // second, from 388. Both are computed whether or not the properties exist.
        int[] opacity = new int[2];
        opacity[0] = ShapeSerializer.getFixedPercent(options, (short) 386);
        opacity[1] = ShapeSerializer.getFixedPercent(options, (short) 388);

        int size = 0;
        int[] actualColors = null;
        float[] positions = null;

        // An absent or empty 407 list means a two-stop gradient from property 385 to property 387,
        // with each color set to -1 when its property is missing. The presence of property 412
        // alone switches the color type to OneColor.
        if (colors == null || colors.empty) {// Gradient
            NumberProperty prop = options.getProperty(385);
            NumberProperty background = options.getProperty(387);
            size = 2;
            actualColors = new int[size];
            positions = new float[size];

            NumberProperty gradientFlags = options.getProperty(412);
            if (gradientFlags != null) {
                builder.setColorType(EnumProperty
                        .of(GradientColorType.OneColor));

                // Flag 8 derives the second color from the first one.
                if ((gradientFlags.getValue() & 8) != 0) {
                    actualColors[0] = prop == null ? -1 : ShapeSerializer
                            .toOpaqueColor(prop.getValue()).rgb;
                    // The second stop is blendColor of the first stop's converted color and the
                    // raw 387 value, so when 385 is missing the blend starts from -1.
                    actualColors[1] = background == null ? -1 : ShapeSerializer
                            .blendColor(actualColors[0], background.getValue());
                } else {
                    actualColors[0] = prop == null ? -1 : ShapeSerializer
                            .toOpaqueColor(prop.getValue()).rgb;
                    actualColors[1] = background == null ? -1 : ShapeSerializer
                            .toOpaqueColor(background.getValue()).rgb;
                }
            } else {
                builder.setColorType(EnumProperty
                        .of(GradientColorType.TwoColors));

                actualColors[0] = prop == null ? -1 : ShapeSerializer
                        .toOpaqueColor(prop.getValue()).rgb;
                actualColors[1] = background == null ? -1 : ShapeSerializer
                        .toOpaqueColor(background.getValue()).rgb;
            }
            positions[0] = 0.0f;
            positions[1] = 1.0f;
        } else {// custom color
            // Preset lists keep the count and order of the stored entries. The fill opacity here
            // comes from the first opacity only.
            size = colors.size();
            actualColors = new int[size];
            positions = new float[size];

            builder
                    .setColorType(EnumProperty
                            .of(GradientColorType.PresetColors));
            builder.setFillOpacity(Percentage.of(opacity[0]));

            for (int i = 0; i < size; ++i) {

                byte[] colorArray = colors.entry(i);

                // Each entry holds the color as an int at byte 0 and the position at byte 4 in
                // 16.16 fixed point, so 32768 reads as 0.5 and 65536 as 1.0.
                int rgb = ByteUtils.readInt(colorArray, 0);
                float pos = ByteUtils.readInt(colorArray, 4) / 65536.0f;
                ColorEntry actualColorEntry = ShapeSerializer.toOpaqueColor(rgb);
                actualColors[i] = actualColorEntry.rgb;
                positions[i] = pos;
            }
        }

        // size is 2 on the single-color path and the entry count otherwise, so this test fails
        // only for an empty preset list.
        if (size > 0) {
            // Only angles 0, 45, 90 and 315 have their own branches below. Every other angle
            // shares the mapping used for 90.
            int angle = ShapeSerializer.getRotationDegrees(options);
            // The focus value is both passed to the builder and used to choose the stop helper.
            NumberProperty prop = options.getProperty(396);
            if (prop != null) {
                builder.setFocus(IntValue.of(prop.getValue()));
            }

            // Preset positions are multiplied by this factor, so 0.5 becomes 50000.
            final float basisShader = 100000.0f;
            Color3 color1 = null;
            Color3 color2 = null;
            List<Integer> colorList = new ArrayList<Integer>();
            List<Float> positionList = new ArrayList<Float>();
            // Two stops become ready-made colors that carry their own opacity. More than two go
            // through the list helpers, which receive both opacities and the scaled positions. A
            // single-entry list fills neither form, so the list helpers then get empty lists and
            // color1 and color2 stay null.
            if (2 == size) {
                color1 = Color3.fromHexWith(
                        actualColors[0],
                        ImmutableList
                                .of(new OpacityEffect(opacity[0])));

                color2 = Color3.fromHexWith(
                        actualColors[1],
                        ImmutableList
                                .of(new OpacityEffect(opacity[1])));
            } else if (2 < size) {
                for (int i = 0; i != size; ++i) {
                    colorList.add(actualColors[i]);

                    positionList.add(positions[i] * basisShader);
                }
            }
            // Focus 100 keeps the stop order, a missing focus reverses it, and focus 50 or -50
            // mirrors it into a three-part gradient. Any other focus value adds no stops. Angle 90
            // and the final else branch treat 50 as the plain mirror and -50 as the reversed
            // mirror, while angles 0, 45 and 315 swap those two.
            if (angle == 90) {
                if (prop != null && 100 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsAscending(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop == null) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsInverted(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && 50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsMirrored(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && -50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsMirroredInverted(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                }
            } else if (angle == 0) {
                if (prop != null && 100 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsAscending(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop == null) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsInverted(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && -50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsMirrored(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && 50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsMirroredInverted(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                }
            } else if (45 == angle) {
                if (prop != null && 100 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsAscending(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop == null) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsInverted(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && -50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsMirrored(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && 50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsMirroredInverted(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                }
            } else if (315 == angle) {
                if (prop == null) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsInverted(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && 100 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsAscending(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && -50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsMirrored(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && 50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsMirroredInverted(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                }
            } else {
                if (prop != null && 100 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsAscending(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop == null) {
                    if (2 == size) {
                        PresetShapeUtils.addTwoStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsInverted(colorList, opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && 50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradient(color1, color2,
                                builder);
                    } else {
                        PresetShapeUtils.addStopsMirrored(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                } else if (prop != null && -50 == prop.getValue()) {
                    if (2 == size) {
                        PresetShapeUtils.addThreeStopGradientReversed(color1,
                                color2, builder);
                    } else {
                        PresetShapeUtils.addStopsMirroredInverted(colorList,
                                opacity[0], opacity[1], positionList, builder);
                    }
                }
            }
            // Degree receives the angle multiplied by 60000, so 45 is stored as 2700000.
            Degree radient = new Degree(angle * 60000);
            builder.degree = radient;

            EscherChildRecord lowRec = options2.getChildRecord();
            boolean useRotateWithShape = false;
            NumberProperty val;
            // This flag needs bit 0x400000 set and bit 0x40 clear on the child record's property
            // 447, a different rule from the rotate flag in createFill. It is stored as scaled.
            if (lowRec != null
                    && (val = (NumberProperty) lowRec.getProperty(447)) != null
                    && (val.getValue() & 4194304) != 0
                    && (val.getValue() & 64) == 0) {
                useRotateWithShape = true;
            }
            builder.scaled = BooleanProperty.valueOf(useRotateWithShape);
            // Every linear gradient built here uses clamp tiling.
            builder.setTileMode(EnumProperty.of(TileMode.Clamp));

            return builder.buildLinearGradient();
        }

        return null;
    }

    /**
     * Builds fill types 5 and 6 as a path gradient with pathShape as its outline. i is the fill
     * type and matters only for the offsets when all four of properties 397 to 400 exist. Colors
     * are gathered the same way as in buildGradientFill. Stops are added only when focus 396 is
     * missing or exactly 100; any other focus still sets the focus value but leaves the builder
     * without stops.
     */
    private static Fill.PathGradientFill buildPathGradientFill(
            PropertyTableRecord options, PathShape pathShape, int i) {
        Fill.PathGradientFill.PathGradientFillBuilder builder = new Fill.PathGradientFill.PathGradientFillBuilder();
        ComplexProperty colors = (ComplexProperty) (options == null ? null
                : options.getProperty(407));

        int[] opacity = new int[2];
        opacity[0] = ShapeSerializer.getFixedPercent(options, (short) 386);
        opacity[1] = ShapeSerializer.getFixedPercent(options, (short) 388);

        int size = 0;
        int[] actualColors = null;
        float[] positions = null;
        if (colors == null || colors.empty) {// Gradient
            NumberProperty prop = options.getProperty(385);
            NumberProperty background = options.getProperty(387);
            size = 2;
            actualColors = new int[size];
            positions = new float[size];

            NumberProperty gradientFlags = options.getProperty(412);
            if (gradientFlags != null) {
                builder.setColorType(EnumProperty
                        .of(GradientColorType.OneColor));

                // Flag 8 derives the second color from the first one.
                if ((gradientFlags.getValue() & 8) != 0) {
                    actualColors[0] = prop == null ? -1 : ShapeSerializer
                            .toOpaqueColor(prop.getValue()).rgb;
                    actualColors[1] = background == null ? -1 : ShapeSerializer
                            .blendColor(actualColors[0], background.getValue());
                } else {
                    actualColors[0] = prop == null ? -1 : ShapeSerializer
                            .toOpaqueColor(prop.getValue()).rgb;
                    actualColors[1] = background == null ? -1 : ShapeSerializer
                            .toOpaqueColor(background.getValue()).rgb;
                }
            } else {
                builder.setColorType(EnumProperty
                        .of(GradientColorType.TwoColors));

                actualColors[0] = prop == null ? -1 : ShapeSerializer
                        .toOpaqueColor(prop.getValue()).rgb;
                actualColors[1] = background == null ? -1 : ShapeSerializer
                        .toOpaqueColor(background.getValue()).rgb;
            }
            positions[0] = 0.0f;
            positions[1] = 1.0f;

        } else {// custom color
            size = colors.size();
            actualColors = new int[size];
            positions = new float[size];

            builder
                    .setColorType(EnumProperty
                            .of(GradientColorType.PresetColors));
            builder.setFillOpacity(Percentage.of(opacity[0]));

            for (int j = 0; j != size; ++j) {
                byte[] colorArray = colors.entry(j);
                // Same entry layout as in buildGradientFill: the color at byte 0 and a 16.16
                // position at byte 4.
                int rgb = ByteUtils.readInt(colorArray, 0);
                float pos = ByteUtils.readInt(colorArray, 4) / 65536.0f;
                ColorEntry actualColorEntry = ShapeSerializer.toOpaqueColor(rgb);
                actualColors[j] = actualColorEntry.rgb;
                positions[j] = pos;
            }
        }

        if (size > 0) {
            NumberProperty prop = options.getProperty(396);
            if (prop != null) {
                int value = prop.getValue();
                builder.setFocus(IntValue.of(value));

                // Focus 100 keeps the stored order, with positions multiplied by 100000. Each
                // stop's alpha in a list runs linearly from opacity[1] at position 0 to opacity[0]
                // at position 1. For example, opacities 80 and 20 at position 0.25 give round(20 -
                // (20 - 80) * 0.25) = 35.
                if (100 == value) {

                    if (2 != size) {

                        for (int j = 0; j != size; ++j) {
                            builder.addPosition(positions[j] * 1000f * 100f);

                            int alpha = Math
                                    .round(opacity[1]
                                            - (opacity[1] - opacity[0])
                                            * positions[j]);
                            builder
                                    .addColor(Color3
                                            .fromHexWith(
                                                    actualColors[j],
                                                    ImmutableList
                                                            .of(new OpacityEffect(
                                                                    alpha))));
                        }
                    } else {
                        // With two stops, the first color gets opacity[0] and the second
                        // opacity[1] directly, without interpolation.
                        builder.addPosition(positions[0] * 1000f * 100f);
                        builder.addPosition(positions[1] * 1000f * 100f);

                        builder.addColor(Color3.fromHexWith(actualColors[0],
                                ImmutableList.of(new OpacityEffect(
                                        opacity[0]))));

                        builder.addColor(Color3.fromHexWith(actualColors[1],
                                ImmutableList.of(new OpacityEffect(
                                        opacity[1]))));
                    }
                }
            } else {
                // Without a focus, stops in a list keep their colors and interpolated alphas, but
                // positions are mirrored, so 0.25 becomes 100000 - 25000 = 75000.
                if (2 != size) {
                    for (int j = 0; j != size; ++j) {
                        builder.addPosition(100000f - positions[j] * 1000f
                                * 100f);

                        int alpha = Math.round(opacity[1]
                                - (opacity[1] - opacity[0]) * positions[j]);
                        builder.addColor(Color3.fromHexWith(actualColors[j],
                                ImmutableList.of(new OpacityEffect(
                                        alpha))));
                    }
                } else {
                    // With two stops, the positions stay at 0 and 100000 and the colors are
                    // swapped instead, so the second color, with opacity[1], comes first.
                    builder.addPosition(positions[0] * 1000f * 100f);
                    builder.addPosition(positions[1] * 1000f * 100f);

                    builder.addColor(Color3.fromHexWith(actualColors[1],
                            ImmutableList.of(new OpacityEffect(
                                    opacity[1]))));

                    builder.addColor(Color3.fromHexWith(actualColors[0],
                            ImmutableList.of(new OpacityEffect(
                                    opacity[0]))));

                }
            }

            float leftOffset = 0;
            float topOffset = 0;
            float rightOffset = 0;
            float bottomOffset = 0;
            NumberProperty left = options.getProperty(397);
            NumberProperty top = options.getProperty(398);
            NumberProperty right = options.getProperty(399);
            NumberProperty bottom = options.getProperty(400);
            // Offsets are fractions of 1, chosen by which of properties 397 (left), 398 (top), 399
            // (right) and 400 (bottom) exist; their values are never read. None present gives
            // right and bottom 1. Left and right give left and bottom 1, and top and bottom give
            // top and right 1. All four give 0.5 each for type 6, or left and top 1 for type 5.
            // Any other combination leaves all four at 0.
            if (left == null && top == null
                    && right == null && bottom == null) {
                rightOffset = 1;
                bottomOffset = 1;
            } else if (left != null && top == null
                    && right != null && bottom == null) {
                leftOffset = 1;
                bottomOffset = 1;
            } else if (left == null && top != null
                    && right == null && bottom != null) {
                topOffset = 1;
                rightOffset = 1;
            } else if (left != null && top != null
                    && right != null && bottom != null) {
                if (6 == i) {
                    leftOffset = 0.5f;
                    topOffset = 0.5f;
                    rightOffset = 0.5f;
                    bottomOffset = 0.5f;
                } else if (5 == i) {
                    leftOffset = 1f;
                    topOffset = 1f;
                }
            }
            // Each fraction is stored multiplied by 100000, so 0.5 becomes 50000 and 1 becomes
            // 100000.
            builder.leftOffset = Percentage.of((int) (leftOffset * 1000 * 100));
            builder.topOffset = Percentage.of((int) (topOffset * 1000 * 100));
            builder.rightOffset = Percentage.of((int) (rightOffset * 1000 * 100));
            builder.bottomOffset = Percentage.of((int) (bottomOffset * 1000 * 100));
            // The outline comes from the caller: a rectangle for type 5, or the shape type's
            // classification for type 6.
            builder.shadeType = EnumProperty.of(pathShape);
            builder.setTileMode(EnumProperty.of(TileMode.Clamp));

            return builder.buildPathGradient();

        }

        // Reached only when a preset 407 list has no entries.
        return null;
    }

}
