/*
 * Gives the SQL text IS NULL or IS NOT NULL through toString, for null checks in WHERE conditions.
 */
package com.belnonex.intarfrm.helpers.models.entity;

/**
 * WHERE句のNull条件を設定する演算子
 *
 */
public enum SqlNullConditionType {

	/**
	 * IS NULL
	 */
	IsNull {
		@Override
		public String toString() {
			return "IS NULL";
		}
	},

	/**
	 * IS NOT NULL
	 */
	IsNotNull {
		@Override
		public String toString() {
			return "IS NOT NULL";
		}
	};
}
