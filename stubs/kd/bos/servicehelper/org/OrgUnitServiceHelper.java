/* Platform stand-in: root organization from property rootOrgId. */
package kd.bos.servicehelper.org;

public class OrgUnitServiceHelper {
	public static long getRootOrgId() {
		return Long.getLong("rootOrgId", 1L);
	}
}
