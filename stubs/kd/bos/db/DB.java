/* Platform stand-in: SQL on H2. */
package kd.bos.db;

import java.sql.SQLException;
import java.util.List;

import kd.bos.algo.DataSet;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.MapListHandler;

public class DB {
	public static DataSet queryDataSet(String algoKey, DBRoute route, String sql, Object... params) {
		try {
			return new DataSet(new QueryRunner(route.source).query(sql, new MapListHandler(), params));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void executeBatch(DBRoute route, String sql, List<Object[]> params) {
		try {
			new QueryRunner(route.source).batch(sql, params.toArray(new Object[0][]));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
