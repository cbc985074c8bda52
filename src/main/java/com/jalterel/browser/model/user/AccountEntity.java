/*
 * Mutable account record of four long counters and a boxed id, with a full constructor, an empty
 * one, and a getter and setter for each field.
 */
package com.jalterel.browser.model.user;

public class AccountEntity {
	/**
	 * Boxed Long, so the id can be null; the empty constructor leaves it null and the counters at
	 * 0.
	 */
	public Long id;
	public long coinbalance;
	public long cointotal;
	public long invitecash;
	public long invitetotal;
	
	/**
	 * Arguments follow field order: the id, then the four counters.
	 */
	public AccountEntity(Long id, long coinbalance, long cointotal,
			long invitecash, long invitetotal) {
		super();
		this.id = id;
		this.coinbalance = coinbalance;
		this.cointotal = cointotal;
		this.invitecash = invitecash;
		this.invitetotal = invitetotal;
	}

	public AccountEntity() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCoinbalance() {
		return coinbalance;
	}

	public void setCoinbalance(long coinbalance) {
		this.coinbalance = coinbalance;
	}

	public long getCointotal() {
		return cointotal;
	}

	public void setCointotal(long cointotal) {
		this.cointotal = cointotal;
	}

	public long getInvitecash() {
		return invitecash;
	}

	public void setInvitecash(long invitecash) {
		this.invitecash = invitecash;
	}

	public long getInvitetotal() {
		return invitetotal;
	}

	public void setInvitetotal(long invitetotal) {
		this.invitetotal = invitetotal;
	}

	

}
