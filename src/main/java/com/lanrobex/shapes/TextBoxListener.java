package com.lanrobex.shapes;

public interface TextBoxListener
{
    /**
     * Callback function that is called when the textbox element
     * has been parsed successfully. The textbox object will be
     * provided as the parameter of this method.
     */
    public void onTextBox(VmlTextBox textbox);
}
