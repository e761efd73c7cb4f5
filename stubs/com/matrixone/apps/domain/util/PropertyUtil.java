// Stand-in for the ENOVIA framework's PropertyUtil: admin properties are
// kept in the context.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {
	public static void setAdminProperty(Context context, String type, String name, String property, String value)
			throws FrameworkException {
		context.getAdminProperties().put(type + "|" + name + "|" + property, value);
	}// end of setAdminProperty
}// end of PropertyUtil
