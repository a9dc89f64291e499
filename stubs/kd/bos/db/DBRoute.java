/* Platform stand-in: H2 URL from property db.<route>. */
package kd.bos.db;

import org.h2.jdbcx.JdbcDataSource;

public class DBRoute {
	final JdbcDataSource source = new JdbcDataSource();

	public static DBRoute of(String routeKey) {
		DBRoute route = new DBRoute();
		route.source.setURL(System.getProperty("db." + routeKey, "jdbc:h2:mem:" + routeKey + ";DB_CLOSE_DELAY=-1"));
		return route;
	}
}
