/*
 * A radical node in a math tree: a property scope, the degree argument and the base argument under
 * the root sign.
 */
package com.lanrobex.shapes;

public class RadicalNode extends NameLookup {
   private Scope props;
   private MathArgument degree;
   private MathArgument base;

   public RadicalNode() {
   }

   public RadicalNode(Scope props, MathArgument degree, MathArgument base) {
      this.props = props;
      this.degree = degree;
      this.base = base;
   }

   public final Scope getProps() {
      return this.props;
   }

   public final BooleanValue getDegHide() {
      Property2 value = this.lookup(this.props.bindings, "degHide");
      // Without a degHide binding the degree counts as shown (FALSE); a present value must be a
      // BooleanValue or the cast fails.
      return value != null?(BooleanValue)value:BooleanValue.FALSE;
   }

   public final MathArgument getDegree() {
      return this.degree;
   }

   public final MathArgument getBase() {
      return this.base;
   }
}
