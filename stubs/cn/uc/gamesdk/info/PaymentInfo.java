/*
 * Holds pay's charge fields; toString writes all six into the log line tests compare.
 */
package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK: what the game asks it to charge for.
 */
public class PaymentInfo
{
	private String customInfo;
	private float amount;
	private String transactionNumCP;
	private String roleId;
	private String roleName;
	private String grade;

	public void setCustomInfo(String customInfo)
	{
		this.customInfo = customInfo;
	}

	public void setAmount(float amount)
	{
		this.amount = amount;
	}

	public void setTransactionNumCP(String transactionNumCP)
	{
		this.transactionNumCP = transactionNumCP;
	}

	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public void setGrade(String grade)
	{
		this.grade = grade;
	}

	@Override
	public String toString()
	{
		return "customInfo=" + customInfo + ", amount=" + amount + ", transactionNumCP="
				+ transactionNumCP + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", grade=" + grade;
	}
}
