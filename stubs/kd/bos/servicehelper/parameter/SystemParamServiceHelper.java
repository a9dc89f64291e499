/* Platform stand-in: reads the fdata JSON. */
package kd.bos.servicehelper.parameter;

import com.alibaba.fastjson.JSONObject;

import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.param.AppParam;

public class SystemParamServiceHelper {
	/**
	 * Queries the sys database on every call with no cache and ignores the app and view type. It
	 * returns the key's value from the first row of that org that has it, whereas the platform
	 * reads app parameters through its cache.
	 */
	public static Object loadAppParameterFromCache(AppParam param, String key) {
		String sql = "select fdata from t_bas_sysparameter where forgid = ?";
		for (Row row : DB.queryDataSet("param", DBRoute.of("sys"), sql, param.orgId)) {
			JSONObject json = JSONObject.parseObject(row.getString("fdata"));
			if (json != null && json.get(key) != null) {
				return json.get(key);
			}
		}
		return null;
	}
}
