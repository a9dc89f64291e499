/*
 * Runs CommonAssistDefaultValParamUpgrade against in-memory H2 databases that this test opens
 * under the same sys and gl URLs that DBRoute.of uses by default. Each test starts from 1500
 * parameter rows with empty JSON for org 1, which OrgUnitServiceHelper reports as root unless the
 * rootOrgId property is set. The tests expect "comassist":"1" when gl has no assist entry table.
 * They expect "0" when that table holds a row, and "0" still after a rerun without the table. They
 * expect a failed result that carries the database error when fdata is too short.
 */
package kd.fi.gl.upgradeservice.glparamupgrade;

import static org.junit.Assert.*;

import java.sql.DriverManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.UpgradeResult;
import org.junit.Before;
import org.junit.Test;

public class CommonAssistDefaultValParamUpgradeTest {
	@Before
	public void createRows() throws Exception {
		// drop all objects is needed because DB_CLOSE_DELAY=-1 keeps the database alive between
		// tests. The empty-fdata row and the org-2 row must stay unmatched for the counts of 1500
		// to hold.
		sql("sys", "drop all objects; create table t_bas_sysparaconsole as select 1 fid, 'gl_param' fformid;"
				+ "create table t_bas_sysparameter as select x fid, 1 fparamid, 1 forgid, cast('{}' as varchar(30)) fdata from system_range(1, 1500);"
				+ "insert into t_bas_sysparameter values (0, 1, 1, ''), (-1, 1, 2, '{}')");
	}

	@Test
	public void presetsOneOnRootRows() {
		assertTrue(upgrade().isSuccess());
		assertEquals("1500", count("1"));
	}

	@Test
	public void presetsZeroAndKeepsItOnRerun() throws Exception {
		sql("gl", "create table t_bd_comassistentry as select 1 fid");
		upgrade();
		sql("gl", "drop table t_bd_comassistentry");
		upgrade();
		assertEquals("1500", count("0"));
	}

	@Test
	public void failedUpdateReportsError() throws Exception {
		// Nine characters cannot hold {"comassist":"1"}, which is seventeen long, so H2 rejects
		// the write.
		sql("sys", "alter table t_bas_sysparameter alter column fdata varchar(9)");
		UpgradeResult result = upgrade();
		assertFalse(result.isSuccess());
		assertTrue(result.getErrorInfo().contains("Value too long"));
	}

	private static UpgradeResult upgrade() {
		return new CommonAssistDefaultValParamUpgrade().beforeExecuteSqlWithResult(null, null, null, null);
	}

	private static void sql(String route, String sql) throws Exception {
		DriverManager.getConnection("jdbc:h2:mem:" + route + ";DB_CLOSE_DELAY=-1").createStatement().execute(sql);
	}

	private static String count(String comassist) {
		return DB.queryDataSet("", DBRoute.of("sys"), "select count(*) c from t_bas_sysparameter where fdata like ?",
				"%\"comassist\":\"" + comassist + "\"%").get(0).getString("c");
	}
}
