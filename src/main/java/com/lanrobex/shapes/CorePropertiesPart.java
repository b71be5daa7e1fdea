/*
 * Reads the title, subject, creator and description elements of a core-properties document and
 * writes each element's text to the import context under its own key, 600 to 603. The constructor
 * registers one handler per local name in a map filed under namespace -4. Each handler reaches the
 * context through two weak references: first to this part, then from it to the context.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class CorePropertiesPart extends NamespacedElementParser {
    /**
     * Stays null when the constructor receives no context, and then no handlers are registered
     * either, so no text is ever written.
     */
    protected WeakReference<DocxImportContext> documentRef;

    /**
     * Base for the four handlers. It binds each one to namespace -4 with the given local name and
     * keeps a weak link back to the owning part.
     */
    static abstract class CorePropertyBase extends TextPropertyHandler {
        WeakReference<CorePropertiesPart> ownerRef;

        public CorePropertyBase(int i, String str, CorePropertiesPart corePropertiesPart) {
            super(-4, str);
            if (corePropertiesPart != null) {
                this.ownerRef = new WeakReference<>(corePropertiesPart);
            }
        }
    }

    public CorePropertiesPart(DocxImportContext documentWriter2) {
        super("coreProperties");
        if (documentWriter2 != null) {
            this.documentRef = new WeakReference<>(documentWriter2);
            // Keys are the local element names; the map is filed under -4, the same namespace each
            // handler passes to its superclass.
            HashMap hashMap = new HashMap<>();
            hashMap.put("subject", new SubjectProperty(this));
            hashMap.put("description", new DescriptionProperty(this));
            hashMap.put("title", new TitleProperty(this));
            hashMap.put("creator", new CreatorProperty(this));
            this.handlersByNamespace.put(-4, hashMap);
        }
    }

    static final class DescriptionProperty extends CorePropertyBase {
        public DescriptionProperty(CorePropertiesPart corePropertiesPart) {
            super(-4, "description", corePropertiesPart);
        }

        @Override
        protected final void onText(String str) {
            // Each occurrence of the element makes another setTableRow call with key 603 and its
            // text.
            this.ownerRef.get().documentRef.get().setTableRow(603, new StringValue(str));
        }
    }

    static final class CreatorProperty extends CorePropertyBase {
        public CreatorProperty(CorePropertiesPart corePropertiesPart) {
            super(-4, "creator", corePropertiesPart);
        }

        @Override
        protected final void onText(String str) {
            this.ownerRef.get().documentRef.get().setTableRow(602, new StringValue(str));
        }
    }

    static final class SubjectProperty extends CorePropertyBase {
        public SubjectProperty(CorePropertiesPart corePropertiesPart) {
            super(-4, "subject", corePropertiesPart);
        }

        @Override
        protected final void onText(String str) {
            this.ownerRef.get().documentRef.get().setTableRow(601, new StringValue(str));
        }
    }

    static final class TitleProperty extends CorePropertyBase {
        public TitleProperty(CorePropertiesPart corePropertiesPart) {
            super(-4, "title", corePropertiesPart);
        }

        @Override
        protected final void onText(String str) {
            this.ownerRef.get().documentRef.get().setTableRow(600, new StringValue(str));
        }
    }
}
