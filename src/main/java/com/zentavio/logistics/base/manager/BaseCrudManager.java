package com.zentavio.logistics.base.manager;

import com.zentavio.logistics.base.common.enums.CommonOperatorEnum;
import com.zentavio.logistics.base.common.enums.DataAccessRuleEnum;
import com.zentavio.logistics.base.common.exception.ManagerException;
import com.zentavio.logistics.base.common.model.AuthorityParams;
import com.zentavio.logistics.base.common.utils.SimplePage;

import java.util.List;
import java.util.Map;

/**
 * Generic CRUD contract for the one ModelType that this manager stores. For findCount
 * and findByPage, a call without DataAccessRuleEnum arguments binds to the fixed-arity overload,
 * because Java picks it before any varargs form. The varargs overload is only chosen when at least
 * one rule is passed, or an explicit array is.
 */
public interface BaseCrudManager<ModelType> {

	/**
	 * 根据ID删除记录
	 * 
	 * @param model
	 *            如果用BaseModule为参数时，必须给出主键
	 * @return
	 * @throws ManagerException
	 */
	public abstract int deleteById(ModelType model) throws ManagerException;

	/**
	 * 新增记录
	 * 
	 * @param model
	 * @return
	 * @throws ManagerException
	 */
	public abstract int add(ModelType model) throws ManagerException;

	/**
	 * 根据ID修改记录
	 * 
	 * @param model
	 *            如果用BaseModule为参数时，必须给出主键
	 * @return
	 * @throws ManagerException
	 */
	public abstract int modifyById(ModelType model) throws ManagerException;

	/**
	 * 条件统计记录数，如果params是空，则统计所有记录数
	 * 
	 * @param params
	 * @return
	 * @throws ManagerException
	 */
	public abstract int findCount(Map<String, Object> params)
			throws ManagerException;

	/**
	 * 根据拥有者信息，条件统计记录数，如果params是空，则统计所有记录数
	 * 
	 * @param params
	 * @param authorityParams
	 * @return
	 * @throws ManagerException
	 */
	public abstract int findCount(Map<String, Object> params,
			AuthorityParams authorityParams) throws ManagerException;

	/**
	 * 根据前台拥有者值，查询拥有者代码，组织权限，条件统计记录数，如果params是空，则统计所有记录数
	 * 
	 * @param params
	 * @param authorityParams
	 * @param dataAccessRuleEnum
	 * @return
	 * @throws ManagerException
	 */
	public abstract int findCount(Map<String, Object> params,
			AuthorityParams authorityParams,
			DataAccessRuleEnum... dataAccessRuleEnum)
			throws ManagerException;

	/**
	 * 根据ID查询记录
	 * <p>
	 * 如果入参，根据传入的对象属性不为空的字段做组合条件查询
	 * </p>
	 * 
	 * @param model
	 * @return
	 * @throws ManagerException
	 */
	public abstract ModelType findById(ModelType model)
			throws ManagerException;

	/**
	 * 查询记录不分页，通过传进的Model的非空属性查询
	 * 
	 * @param module
	 * @param params
	 * @return
	 * @throws ManagerException
	 */
	public abstract List<ModelType> findByBiz(ModelType module,
			Map<String, Object> params) throws ManagerException;

	/**
	 * 分页条件查询，如果params是空，则查询所有
	 * 
	 * @param page
	 * @param orderField
	 * @param orderDirection
	 * @param params
	 * @return
	 * @throws ManagerException
	 */
	public abstract List<ModelType> findByPage(SimplePage page,
			String orderField, String orderDirection,
			Map<String, Object> params) throws ManagerException;

	/**
	 * 根据拥有者信息和组织权限规则枚举，分页条件查询，如果params是空，则查询所有
	 * 
	 * @param page
	 * @param orderField
	 * @param orderDirection
	 * @param params
	 * @param authorityParams
	 * @param dataAccessRuleEnum
	 * @return
	 * @throws ManagerException
	 */
	public abstract List<ModelType> findByPage(SimplePage page,
			String orderField, String orderDirection,
			Map<String, Object> params, AuthorityParams authorityParams,
			DataAccessRuleEnum... dataAccessRuleEnum)
			throws ManagerException;

	/**
	 * 根据拥有者信息，分页条件查询，如果params是空，则查询所有
	 * 
	 * @param page
	 * @param orderField
	 * @param orderDirection
	 * @param params
	 * @param authorityParams
	 * @return
	 * @throws ManagerException
	 */
	public abstract List<ModelType> findByPage(SimplePage page,
			String orderField, String orderDirection,
			Map<String, Object> params, AuthorityParams authorityParams)
			throws ManagerException;

	/**
	 * 按操作类型保存多个对象
	 * @param opModelMap
	 * @throws ManagerException
	 */
	public abstract int save(Map<CommonOperatorEnum, List<ModelType>> opModelMap) throws ManagerException;
}
