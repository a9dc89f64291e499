/* Platform stand-in: runs the service its argument names. */
package kd.bos.service.upgrade;

public class UpgradeRunner {
	public static void main(String[] args) throws Exception {
		Object service = Class.forName(args[0]).getDeclaredConstructor().newInstance();
		UpgradeResult result = ((IUpgradeService) service).beforeExecuteSqlWithResult(null, null, null, null);
		System.out.println(result.isSuccess() ? "success" : result.getErrorInfo());
	}
}
