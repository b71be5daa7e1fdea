/*
 * Reads the workbook part to create a Workbook, add one Worksheet per sheet entry, and pass
 * defined names to a SortedEntryBuilder. state is 0 outside workbook, 1 inside it, 2 inside sheets
 * and 4 inside definedNames; start tags move it forward and the matching end tags move it back to
 * 1 and then 0. Each defined name passes its name attribute to setKey on the start tag and its
 * collected text to setValue on the end tag.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import org.xml.sax.Attributes;

public final class WorkbookParser extends XmlDocumentReader {
    protected int state;
    protected Workbook workbook;
    protected String partName;
    protected SortedEntryBuilder definedNames;
    private TempFilesManager source;

    public WorkbookParser(String inputName, SortedEntryBuilder dNames, TempFilesManager manager) {
        super();
        source = manager;
        state = 0;
        workbook = null;
        definedNames = dNames;
        partName = new String(inputName);
        state = 0;
        workbook = null;
    }

    /**
     * Null until a workbook element has been parsed, and still null if creating the Workbook threw
     * an IOException.
     */
    public final Workbook getWorkbook() {
        return workbook;
    }

    @Override
    protected final boolean canParse() {
        boolean rval = false;
        if (null != input) {
            rval = input.openEntry(partName);
        }
        return rval;
    }

    @Override
    protected final boolean onEndElement(String uri, String localName) {
        if (1 != state) {
            if (2 != state) {
                if (3 != state) {
                    if (4 == state) {
                        if (localName.compareTo("definedNames") == 0) {
                            state = 1;
                        } else if (localName.compareTo("definedName") == 0) {
                            // text holds what was gathered since the definedName start tag set
                            // collectingText; it is cleared and collection is turned off until the
                            // next definedName start tag turns it on again.
                            definedNames.setValue(text);
                            clearText();
                            collectingText = false;
                        }
                    }
                }
            } else {
                if (localName.compareTo("sheets") == 0) {
                    state = 1;
                }
            }
        } else {
            if (localName.compareTo("workbook") == 0) {
                state = 0;
            }
        }
        return true;
    }

    @Override
    protected final boolean onStartElement(String uri, String localName, Attributes attrs) {
        // States are tested from 1 upward, so a workbook start tag is only recognised at state 0.
        if (1 != state) {
            if (2 != state) {
                if (3 != state) {
                    if (4 != state) {
                        if (localName.compareTo("workbook") == 0) {
                            state = 1;
                            try {
                                workbook = new Workbook(source, true);
                            } catch (IOException err) {
                                err.printStackTrace();
                            }
                        }
                    } else {
                        if (localName.compareTo("definedName") == 0) {
                            collectingText = true;
                            int index = attrs.getIndex("name");
                            if (-1 != index) {
                                String nname = attrs.getValue(index);
                                definedNames.setKey(nname);
                                collectingText = true;
                            }
                        }
                    }
                }
            } else {
                Worksheet sheet = null;
                if (localName.compareTo("sheet") == 0) {
                    if (null != workbook) {
                        // Only sheets with an id attribute in the relationships namespace are
                        // added, and that id is stored on the sheet; a sheet lacking a name
                        // attribute is added unnamed.
                        int index = attrs.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                                "id");
                        if (-1 != index) {
                            String rid = attrs.getValue(index);
                            index = attrs.getIndex("name");
                            if (-1 != index) {
                                String name = attrs.getValue(index);
                                sheet = workbook.addSheet(name);
                            } else {
                                sheet = workbook.addUnnamedSheet();
                            }
                            sheet.setRelationshipId(rid);
                        }
                    }
                }
            }
        } else {
            if (localName.compareTo("sheets") == 0) {
                state = 2;
            } else if (localName.compareTo("definedNames") == 0) {
                state = 4;
            }
        }
        return true;
    }
}
