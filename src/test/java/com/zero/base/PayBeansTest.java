package com.zero.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBeansTest {

	@Test
	public void resolveReadsAnOrderAndKeepsMissingKeys() {
		PayBeans bean = PayBeans.resolve("{\"orderId\":\"1234567\",\"ammount\":100,\"pro_id\":\"gold_01\",\"pro_name\":\"100 gold\"}");
		assertEquals("1234567", bean.getOrderId());
		assertEquals(100, bean.getAmmount());
		assertEquals("gold_01", bean.getPro_id());
		assertEquals("100 gold", PayBeans.resolve("{\"orderId\":\"2\"}").getPro_name());
		assertEquals("2", PayBeans.getBean().getOrderId());
		assertNull(PayBeans.resolve("not json"));
	}
}
