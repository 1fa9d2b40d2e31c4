/*
 * Builds an IFurnace from an IFurnaceID and offers fluent setters. Each setter writes its argument
 * under one fixed key through IFurnace.set and returns the same writer, so calls can be chained.
 * Values pass through as Object with no checks here.
 */
package me.furnace.manager;

public class IFurnaceWriter {
	/**
	 * Each writer owns a single IFurnace, made once in the constructor, and every setter targets
	 * it.
	 */
	private IFurnace f;

	public IFurnaceWriter(final IFurnaceID iFurnaceID) {
		f = new IFurnace(iFurnaceID);
	}

	public IFurnaceWriter u_s(final Object s) {
		f.set("SMELTING", s);
		return this;
	}

	public IFurnaceWriter u_b(final Object s) {
		f.set("BURNING", s);
		return this;
	}

	public IFurnaceWriter u_ct(final Object s) {
		f.set("COOKTIME", s);
		return this;
	}

	public IFurnaceWriter u_bt(final Object s) {
		f.set("BURNTIME", s);
		return this;
	}

	public IFurnaceWriter u_cf(final Object s) {
		f.set("C_FUEL", s);
		return this;
	}

	public IFurnaceWriter u_cr(final Object s) {
		f.set("C_RESULT", s);
		return this;
	}

	public IFurnaceWriter u_cs(final Object s) {
		f.set("C_SMELTING", s);
		return this;
	}

	public IFurnaceWriter u_lf(final Object s) {
		f.set("L_FUEL", s);
		return this;
	}

	public IFurnaceWriter u_lr(final Object s) {
		f.set("L_RESULT", s);
		return this;
	}

	public IFurnaceWriter u_ls(final Object s) {
		f.set("L_SMELTING", s);
		return this;
	}
}
