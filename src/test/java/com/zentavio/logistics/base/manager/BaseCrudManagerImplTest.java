/*
 * Tests the in-memory manager against three orders added before each test: ids 1 to 3 with
 * owner/organ A/X, B/X and A/Y. One test covers modify, find by id, delete and a batch save; the
 * other covers business-field filtering, owner and organ scoping, and descending paging.
 */
package com.zentavio.logistics.base.manager;

import static org.junit.Assert.*;

import com.zentavio.logistics.base.common.enums.CommonOperatorEnum;
import com.zentavio.logistics.base.common.enums.DataAccessRuleEnum;
import com.zentavio.logistics.base.common.model.AuthorityParams;
import com.zentavio.logistics.base.common.utils.SimplePage;

import java.util.*;

import org.junit.*;

public class BaseCrudManagerImplTest {

	/**
	 * Extends AuthorityParams so ownerCode and organCode become bean properties next to the
	 * read-only id.
	 */
	public static class Order extends AuthorityParams {
		private final Integer id;

		Order(Integer id) {
			this(id, null, null);
		}

		Order(Integer id, String ownerCode, String organCode) {
			this.id = id;
			setOwnerCode(ownerCode);
			setOrganCode(organCode);
		}

		public Integer getId() {
			return id;
		}
	}

	private final BaseCrudManager<Order> manager = new BaseCrudManagerImpl<>();

	@Before
	public void setUp() throws Exception {
		manager.add(new Order(1, "A", "X"));
		manager.add(new Order(2, "B", "X"));
		manager.add(new Order(3, "A", "Y"));
	}

	@Test
	public void modifyDeleteFindByIdAndSave() throws Exception {
		assertEquals(1, manager.modifyById(new Order(2, "A", "Y")));
		assertEquals("A", manager.findById(new Order(2)).getOwnerCode());
		assertEquals(1, manager.deleteById(new Order(1)));
		// Id 1 was just deleted, so modify finds nothing and returns 0.
		assertEquals(0, manager.modifyById(new Order(1)));
		Map<CommonOperatorEnum, List<Order>> operations = new HashMap<>();
		operations.put(CommonOperatorEnum.ADD, Arrays.asList(new Order(4)));
		operations.put(CommonOperatorEnum.MODIFY, Arrays.asList(new Order(2)));
		operations.put(CommonOperatorEnum.DELETE, Arrays.asList(new Order(3)));
		// Adding 4, modifying 2 and deleting 3 each affect one record, leaving ids 2 and 4.
		assertEquals(3, manager.save(operations));
		assertEquals(2, manager.findCount(null));
	}

	@Test
	public void findByBizOwnerRuleAndPage() throws Exception {
		// Owner A with organ X matches only order 1.
		assertEquals(1, manager.findByBiz(new Order(null, "A", null), Collections.singletonMap("organCode", "X")).size());
		Order authority = new Order(null, "A", "Y");
		// Owner A alone matches orders 1 and 3.
		assertEquals(2, manager.findCount(null, authority));
		assertEquals(1, manager.findByPage(null, null, null, null, authority, DataAccessRuleEnum.ORGAN).size());
		// Descending by owner gives B, A, A with tied orders kept in insertion order, so ids 2, 1,
		// 3; page 2 of size 1 is order 1.
		assertEquals(1, (int) manager.findByPage(new SimplePage(2, 1), "ownerCode", "DESC", null).get(0).getId());
	}
}
