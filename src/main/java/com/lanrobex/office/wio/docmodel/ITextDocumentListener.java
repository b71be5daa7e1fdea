package com.lanrobex.office.wio.docmodel;

/**
 * Listens to the text of a story. Stories keep a list of these.
 */
public interface ITextDocumentListener {
}
