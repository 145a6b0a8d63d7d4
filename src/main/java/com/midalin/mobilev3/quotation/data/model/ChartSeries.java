/*
 * Pairs one candle buffer with a read-write lock and wraps the buffer's clear, scroll and zoom
 * operations in that lock's write lock. The buffer is built as a ChartDataProcessor given the same
 * lock, and getLock exposes it so readers of the buffer lists can take the read lock.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.model.KLineData;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChartSeries {
	private ChartComponent context;
	private String name;
	private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	ChartDataBuffer<KLineData> buffer = new ChartDataProcessor(lock);
	
	public void clear(){
		lock.writeLock().lock();
		buffer.clear();
		lock.writeLock().unlock();
	}
	
	/**
	 * The first batch after creation or clear is laid out with prependItems and marks the buffer
	 * updated; later batches go to mergeItems with position 2. This method does not take the lock.
	 */
	public void append(List<KLineData> grid) {
		if(!this.isUpdated()){
			buffer.prependItems(grid, true);
			buffer.setUpdated(true);
		}else {
			buffer.mergeItems(2, grid);
		}
	}
	
	public void shiftItems(int direction, int amount) {
		lock.writeLock().lock();
		if(direction==0){
			amount = amount>buffer.getLeftItems().size()?buffer.getLeftItems().size():amount;
		}else {
			amount = amount>buffer.getRightItems().size()?buffer.getRightItems().size():amount;
		}
		buffer.shiftItems(direction, amount);
		lock.writeLock().unlock();
	}
	
	/**
	 * Left and right sizes are read under the write lock, so the buffer clamps against counts that
	 * cannot change while it rescales.
	 */
	public void rescale(double scale,int pinchX){
		lock.writeLock().lock();
		int leftSize = buffer.getLeftItems().size();
		int rightSize = buffer.getRightItems().size();
		buffer.rescale(scale, pinchX, leftSize, rightSize);
		lock.writeLock().unlock();
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public ChartComponent getContext() {
		return context;
	}
	public void setContext(ChartComponent context) {
		this.context = context;
	}
	public ChartDataBuffer<KLineData> getBuffer() {
		return buffer;
	}
	public boolean isUpdated(){
		return buffer.isUpdated();
	}
	public ReentrantReadWriteLock getLock() {
		return lock;
	}
}
