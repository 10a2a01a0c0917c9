/*
 * Keeps models in an in-memory list and answers each call by reading every model's bean getters
 * into a name-to-value map. All queries funnel into the four-argument findByPage, which keeps
 * records whose property map contains every given key/value pair, sorts them by one property and
 * slices out a page. Counts, findById, findByBiz and the owner-scoped variants only build
 * condition maps and delegate to it. Modify and delete match records by their "id" property
 * through replaceById, and save dispatches batches to add, modify and delete.
 */
package com.zentavio.logistics.base.manager;

import com.zentavio.logistics.base.common.enums.CommonOperatorEnum;
import com.zentavio.logistics.base.common.enums.DataAccessRuleEnum;
import com.zentavio.logistics.base.common.exception.ManagerException;
import com.zentavio.logistics.base.common.model.AuthorityParams;
import com.zentavio.logistics.base.common.utils.SimplePage;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.*;

/**
 * 内存中的基础增删改查管理
 */
public class BaseCrudManagerImpl<ModelType> implements BaseCrudManager<ModelType> {

	/**
	 * Insertion order is kept; it is the order before sorting, and ties keep it because List.sort
	 * is stable.
	 */
	private final List<ModelType> records = new ArrayList<>();

	@Override
	public int deleteById(ModelType model) throws ManagerException {
		// Removes every record whose id equals the model's id and returns how many were removed,
		// zero when none match.
		return replaceById(model, null);
	}

	@Override
	public int add(ModelType model) {
		// No id check, so adding id 1 twice stores two records that later modify and delete calls
		// both hit.
		records.add(model);
		return 1;
	}

	@Override
	public int modifyById(ModelType model) throws ManagerException {
		// Each record with the same id is replaced by this same instance, so later changes to the
		// caller's object show in stored data.
		return replaceById(model, model);
	}

	@Override
	public int findCount(Map<String, Object> params) throws ManagerException {
		// Counts by running the unpaged query and taking its size.
		return findByPage(null, null, null, params).size();
	}

	@Override
	public int findCount(Map<String, Object> params, AuthorityParams authorityParams) throws ManagerException {
		return findByPage(null, null, null, params, authorityParams).size();
	}

	@Override
	public int findCount(Map<String, Object> params, AuthorityParams authorityParams,
			DataAccessRuleEnum... dataAccessRuleEnum) throws ManagerException {
		return findByPage(null, null, null, params, authorityParams, dataAccessRuleEnum).size();
	}

	@Override
	public ModelType findById(ModelType model) throws ManagerException {
		// Non-null properties of the model become conditions, so an id-only model finds by id; if
		// every property is null, all records match and the first in list order is returned.
		return findByBiz(model, null).stream().findFirst().orElse(null);
	}

	@Override
	public List<ModelType> findByBiz(ModelType module, Map<String, Object> params) throws ManagerException {
		Map<String, Object> conditions = properties(module);
		// Dropping nulls means unset fields are not filtered on, instead of matching only records
		// whose value is null.
		conditions.values().removeIf(Objects::isNull);
		if (params != null) {
			// Extra params override model properties of the same name.
			conditions.putAll(params);
		}
		return findByPage(null, null, null, conditions);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ModelType> findByPage(SimplePage page, String orderField, String orderDirection,
			Map<String, Object> params) throws ManagerException {
		List<ModelType> result = new ArrayList<>();
		// An identity map gives each record its own sort key even when models override equals and
		// hashCode.
		Map<ModelType, Comparable<Object>> orderValues = new IdentityHashMap<>();
		for (ModelType record : records) {
			Map<String, Object> properties = properties(record);
			// A record matches when each param key exists among its properties with an equal
			// value; a null param value matches only a null property, an unknown key matches
			// nothing, and empty params match all records.
			if (params == null || properties.entrySet().containsAll(params.entrySet())) {
				result.add(record);
				// The sort key is the orderField property; a null or unknown field gives null, and
				// non-null keys must be mutually Comparable or sorting throws ClassCastException.
				orderValues.put(record, (Comparable<Object>) properties.get(orderField));
			}
		}
		// Nulls sort first in ascending order, so with no orderField every key is null and the
		// list keeps insertion order.
		Comparator<ModelType> order = Comparator.comparing(orderValues::get,
				Comparator.nullsFirst(Comparator.naturalOrder()));
		// Any direction other than "desc" (case ignored), including null, sorts ascending;
		// reversing also moves nulls to the end.
		result.sort("desc".equalsIgnoreCase(orderDirection) ? order.reversed() : order);
		if (page == null) {
			return result;
		}
		// Page 2 of size 10 starts at 10; a start past the end is clamped to the size, giving an
		// empty page, while pageNo below 1 gives a negative start that subList rejects.
		int from = Math.min(result.size(), (page.getPageNo() - 1) * page.getPageSize());
		// The returned page is a subList view of the sorted result list.
		return result.subList(from, Math.min(result.size(), from + page.getPageSize()));
	}

	@Override
	public List<ModelType> findByPage(SimplePage page, String orderField, String orderDirection,
			Map<String, Object> params, AuthorityParams authorityParams, DataAccessRuleEnum... dataAccessRuleEnum)
			throws ManagerException {
		// Copies params so the owner conditions added below don't change the caller's map.
		Map<String, Object> conditions = params == null ? new HashMap<>() : new HashMap<>(params);
		// Owner scoping is always applied; a null ownerCode matches only records whose ownerCode
		// is null, and records without an ownerCode property never match.
		conditions.put("ownerCode", authorityParams.getOwnerCode());
		// ORGAN anywhere in the varargs also adds organCode; for owner A and organ Y the test sees
		// 2 matches by owner alone but 1 with ORGAN.
		if (Arrays.asList(dataAccessRuleEnum).contains(DataAccessRuleEnum.ORGAN)) {
			conditions.put("organCode", authorityParams.getOrganCode());
		}
		return findByPage(page, orderField, orderDirection, conditions);
	}

	@Override
	public List<ModelType> findByPage(SimplePage page, String orderField, String orderDirection,
			Map<String, Object> params, AuthorityParams authorityParams) throws ManagerException {
		// An empty rule array means owner-only scoping.
		return findByPage(page, orderField, orderDirection, params, authorityParams, new DataAccessRuleEnum[0]);
	}

	@Override
	public int save(Map<CommonOperatorEnum, List<ModelType>> opModelMap) throws ManagerException {
		int count = 0;
		// Operations run in the map's key iteration order, not in enum order, so with a HashMap
		// the add/modify/delete sequence follows the map.
		for (CommonOperatorEnum operator : opModelMap.keySet()) {
			for (ModelType model : opModelMap.get(operator)) {
				// Any key other than ADD or MODIFY deletes; the total sums affected records, so
				// modifying a missing id adds 0.
				count += operator == CommonOperatorEnum.ADD ? add(model)
						: operator == CommonOperatorEnum.MODIFY ? modifyById(model) : deleteById(model);
			}
		}
		return count;
	}

	private int replaceById(ModelType model, ModelType replacement) throws ManagerException {
		// Ids are compared with Objects.equals, so a null id matches every record whose id is
		// null.
		Object id = properties(model).get("id");
		int count = 0;
		// Walks backward so remove(i) doesn't shift the indexes still to be visited.
		for (int i = records.size() - 1; i >= 0; i--) {
			if (Objects.equals(properties(records.get(i)).get("id"), id)) {
				if (replacement == null) {
					records.remove(i);
				} else {
					records.set(i, replacement);
				}
				count++;
			}
		}
		return count;
	}

	private static Map<String, Object> properties(Object bean) throws ManagerException {
		Map<String, Object> properties = new HashMap<>();
		try {
			// Stopping introspection at Object keeps getClass out as a "class" property; only
			// properties with a getter are read, inherited ones included.
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass(), Object.class)
					.getPropertyDescriptors()) {
				if (descriptor.getReadMethod() != null) {
					properties.put(descriptor.getName(), descriptor.getReadMethod().invoke(bean));
				}
			}
		} catch (Exception e) {
			// Any introspection or getter failure is wrapped, including the NullPointerException
			// from a null bean, since getClass is called inside the try.
			throw new ManagerException("读取属性失败", e);
		}
		return properties;
	}
}
