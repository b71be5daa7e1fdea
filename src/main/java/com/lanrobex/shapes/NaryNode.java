/*
 * An n-ary operator node in a math tree that holds a property scope and three arguments: lower
 * limit, upper limit and integrand. Each property getter looks its name up in the scope's bindings
 * through the inherited lookup, casts any hit to the expected value type, and substitutes a
 * default when the name is absent.
 */
package com.lanrobex.shapes;

public class NaryNode extends NameLookup {
   private Scope props;
   private MathArgument lowerLimit;
   private MathArgument upperLimit;
   private MathArgument integrand;

   public NaryNode() {
   }

   public NaryNode(Scope props, MathArgument lowerLimit, MathArgument upperLimit, MathArgument integrand) {
      this.props = props;
      this.lowerLimit = lowerLimit;
      this.upperLimit = upperLimit;
      this.integrand = integrand;
   }

   public final Scope getProps() {
      return this.props;
   }

   public final TextValue getChar() {
      Property2 value = this.lookup(this.props.bindings, "chr");
      // With no chr binding a fixed default operator character is used.
      return value != null?(TextValue)value:TextValue.of("\u222b");
   }

   public final EnumValue getLimLoc() {
      Property2 value = this.lookup(this.props.bindings, "limLoc");
      // An absent limLoc gives null, unlike the other property getters here, which all fall back
      // to a value.
      return value != null?(EnumValue)value:null;
   }

   public final BooleanValue getSubHide() {
      Property2 value = this.lookup(this.props.bindings, "subHide");
      // An absent subHide, like an absent supHide below, counts as not hidden (FALSE).
      return value != null?(BooleanValue)value:BooleanValue.FALSE;
   }

   public final BooleanValue getSupHide() {
      Property2 value = this.lookup(this.props.bindings, "supHide");
      return value != null?(BooleanValue)value:BooleanValue.FALSE;
   }

   public final MathArgument getLowerLimit() {
      return this.lowerLimit;
   }

   public final MathArgument getUpperLimit() {
      return this.upperLimit;
   }

   public final MathArgument getIntegrand() {
      return this.integrand;
   }
}
