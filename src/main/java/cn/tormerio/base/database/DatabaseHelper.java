/*
 * Opens the shipinhui.db SQLite file through ORMLite, with one ShoppingCart table, and hands out
 * that table's DAO.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.tormerio.base.database.entity.ShoppingCart;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public DatabaseHelper(Context context) {
		// Schema version 1; raising it runs onUpgrade, which drops the table together with its
		// rows.
		super(context, "shipinhui.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, ShoppingCart.class);
		} catch (SQLException e) {
			// Wraps the checked error because the overridden callback cannot throw SQLException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, ShoppingCart.class, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// Recreates the table after the drop; every stored row is gone at this point.
		onCreate(database, connectionSource);
	}

	// 收藏（type 1）与购物车（type 2）
	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		return getDao(ShoppingCart.class);
	}
}
