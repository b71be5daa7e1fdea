/*
 * An accent node in a math tree: a property scope plus the argument it decorates.
 */
package com.lanrobex.shapes;

public class MathAccent extends NameLookup {
   private Scope props;
   private MathArgument element;

   public MathAccent() {
   }

   public MathAccent(Scope props, MathArgument element) {
      this.props = props;
      this.element = element;
   }

   public final Scope getProps() {
      return this.props;
   }

   public final TextValue getChar() {
      Property2 value = this.lookup(this.props.bindings, "chr");
      // A missing chr binding gives a fixed default character; a present value must be a TextValue
      // or the cast fails.
      return value != null?(TextValue)value:TextValue.of("\u0302");
   }

   public final MathArgument getElement() {
      return this.element;
   }
}
