/*
 * Holds message patterns for this package; the private constructor prevents instances.
 */
package com.belnonex.intarfrm.helpers.views.conditions;

final class ConditionMessages {

  private ConditionMessages() {
  }

  static final String CV0001 = "The class of condInfo must not be the class or sub class of %1$s.  condInfo=[%2$s]";


}
