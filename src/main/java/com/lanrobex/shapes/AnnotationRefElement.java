package com.lanrobex.shapes;

public class AnnotationRefElement {
}
