/*
 * Before the upgrade SQL runs, sets a comassist flag in every non-empty gl_param system parameter
 * JSON record of the root organization. It does nothing when the cached parameter already holds a
 * non-empty comassist value. Otherwise it writes "0" if t_bd_comassistentry has at least one row
 * and "1" if not. Updates go to the sys route in batches, and any exception marks the result
 * failed with the error text.
 */
package kd.fi.gl.upgradeservice.glparamupgrade;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.param.AppParam;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.bos.util.CollectionUtils;
import kd.bos.util.StringUtils;
import kd.fi.gl.util.GLUtil;

public class CommonAssistDefaultValParamUpgrade implements IUpgradeService {
	private static final Log LOG = LogFactory.getLog(CommonAssistDefaultValParamUpgrade.class);
	private static final String APPID = "83bfebc8000017ac";
	private static final String VIEWID = "10";
	private static final String COMASSIST_KEY = "comassist";

	@Override
	public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
		UpgradeResult result = new UpgradeResult();
		result.setSuccess(true);
		// Returning early keeps a rerun from overwriting a comassist value that is already set.
		if (isUpgradedComAssistParam()) {
			return result;
		}
		boolean isExistActTableComAssist = isExistActTableComAssist();	// 公共辅助核算库中是否存在公共辅助核算录入的表 t_bd_comassistentry表
		long rootOrgId = OrgUnitServiceHelper.getRootOrgId();
		String sql = "select fid,fdata from t_bas_sysparameter where fparamid in (select fid from t_bas_sysparaconsole where fformid = 'gl_param') "
				+ "  and forgid = " + rootOrgId;

		try (DataSet dataSet = DB.queryDataSet(this.getClass().getName(), DBRoute.of("sys"), sql)) {
			List<Object[]> params = new ArrayList<>();
			for (Row row : dataSet) {
				String data = row.getString("fdata");
				// Rows with empty fdata are neither parsed nor updated.
				if (StringUtils.isNotEmpty(data)) {
					JSONObject json = JSONObject.parseObject(data);
					// t_bd_comassistentry表中有数据时，在系统参数中添加comassist=0；
					// 否则，在系统参数中添加comassist=1；
					if (isExistActTableComAssist) {
						json.put(COMASSIST_KEY, "0");
					} else {
						json.put(COMASSIST_KEY, "1");
					}
					data = json.toJSONString();
					String id = row.getString("fid");
					params.add(new Object[] {data, id});
				}
				// Pending updates are flushed every 1000 rows to bound memory, then the list is
				// cleared for reuse.
				if (params.size() == 1000) {
					DB.executeBatch(DBRoute.of("sys"), "update t_bas_sysparameter set fdata = ? where fid = ?", params);
					params.clear();
				}
			}
			// Flushes the remainder: for 2500 rows, the loop sends two batches of 1000 and this
			// sends the last 500.
			if (CollectionUtils.isNotEmpty(params)) {
				DB.executeBatch(DBRoute.of("sys"), "update t_bas_sysparameter set fdata = ? where fid = ?", params);
				params.clear();
			}
		} catch (Exception e) {
			result.setErrorInfo(GLUtil.printError(e));
			result.setSuccess(false);
			LOG.error("preset comasst param error " + e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 判断公共辅助核算库中是否存在 t_bd_comassistentry表
	 * 通过查询 该表中是否存在数据
	 */
	private boolean isExistActTableComAssist() {
		String sql = "select top 1 fid from t_bd_comassistentry;";
		try (DataSet dataSet = DB.queryDataSet("isExistActTableComAssist", DBRoute.of("gl"), sql)) {
			return dataSet.hasNext();
		} catch (Exception e) {
			// Any query failure, such as a missing table, counts as no data, so the flag becomes
			// "1".
			return false;
		}
	}

	protected boolean isUpgradedComAssistParam() {
		Object param = SystemParamServiceHelper.loadAppParameterFromCache(
				new AppParam(APPID, VIEWID, OrgUnitServiceHelper.getRootOrgId(), 0L), COMASSIST_KEY);
		// Any non-empty value counts as upgraded, so a stored "0" also skips the upgrade.
		return null != param && StringUtils.isNotEmpty(param.toString());
	}
}
