/*
 * Holds a chart's candles in three ordered runs: left (older, off-screen), visible, and right
 * (newer, off-screen), which together form the full series in time order. prependItems does the
 * first load, shiftItems scrolls by moving items across the visible edges, rescale changes how
 * many items the window may hold, and mergeItems adds loaded batches at either end. The getters
 * return the lists themselves, so callers such as ChartSeries take their own lock around changes.
 */
package com.midalin.mobilev3.quotation.data.model;

import com.midalin.mobilev3.quotation.chart.components.ChartComponent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChartDataBuffer<T> {
	protected String uuid = UUID.randomUUID().toString();
	protected ReentrantReadWriteLock externalLock = null,lock = new ReentrantReadWriteLock();
	private ArrayList<T> visibleItems = new ArrayList<T>();
	private LinkedList<T> leftItems = new LinkedList<T>();
	private LinkedList<T> rightItems = new LinkedList<T>();
	private ChartComponent context;
	/**
	 * Maximum number of visible items; starts at 70 and is changed only by rescale.
	 */
	private int capacity = 70;
	protected int offset=0;
	private String key;
	private boolean initialized = false,updated = false;
	private long timestamp = 0;
	private int lastLoadCount = 0;
	
	/**
	 * Number of items the last right-side mergeItems call brought in; a left-side merge resets it
	 * to 0.
	 */
	public int getLastLoadCount() {
		return lastLoadCount;
	}

	public int totalSize(){
		return this.getVisibleItems().size()+this.getLeftItems().size()+this.getRightItems().size();
	}
	
	public void clear(){
		rightItems.clear();
		visibleItems.clear();
		leftItems.clear();
		// Resetting updated makes the next ChartSeries.append reload through prependItems.
		updated = false;
	}
	
	/**
	 * Direction 0 scrolls toward older data, 1 or 3 toward newer, and any other value does
	 * nothing. Each step moves one item across the window edge; once the window is at capacity,
	 * the item on the opposite edge moves out, so the window never grows past capacity. Example:
	 * capacity 70, 70 visible, 5 on the left, direction 0 with amount 10: the amount is cut to 5,
	 * the window stays at 70 and the right run gains 5.
	 */
	public void shiftItems(int direction, int amount){
		if(direction==0){
			amount = amount>getLeftItems().size()?getLeftItems().size():amount;

			for(int i=0; i<amount; i++){
				if(getVisibleItems().size() < capacity){
					this.getVisibleItems().add(0,getLeftItems().getLast());
					this.getLeftItems().removeLast();
				}else {
					this.getVisibleItems().add(0,getLeftItems().getLast());
					this.getLeftItems().removeLast();
					this.getRightItems().addFirst(getVisibleItems().get(this.getVisibleItems().size()-1));
					this.getVisibleItems().remove(this.getVisibleItems().size()-1);
				}
			}
		}else if(direction==1||direction==3){
			amount = amount>getRightItems().size()?getRightItems().size():amount;
			for(int i=0; i<amount; i++){
				if(getVisibleItems().size()<capacity){
					this.getVisibleItems().add(getRightItems().getFirst());
					this.getRightItems().removeFirst();
				}else {
					this.getVisibleItems().add(getRightItems().getFirst());
					this.getRightItems().removeFirst();
					this.getLeftItems().addLast(getVisibleItems().get(0));
					this.getVisibleItems().remove(0);
				}
			}
		}
	}
	
	public void rescale(double scale,int pinchX,int leftSize, int rightSize){
		int capacityLimitUpper = 100;
		int capacityLimitLower = 30;
		int currentWidth = getVisibleItems().size();
		// An empty window has nothing to scale, and returning here keeps the divisions by
		// currentWidth below from dividing by zero.
		if(currentWidth==0){
			return ;
		}
		// A scale above 1 widens the window to more candles; a scale below 1 narrows it.
		int newWidth = (int)(currentWidth * scale);
		if(newWidth>currentWidth){
			if(capacity == currentWidth){
				if(newWidth>capacityLimitUpper){
					newWidth = capacityLimitUpper;
				}else if(newWidth<capacityLimitLower){
					newWidth = capacityLimitLower;
				}
				int amountLeft=0,amountRight=0;
				amountLeft =(currentWidth-pinchX)/(currentWidth) *(newWidth - currentWidth);
				if(amountLeft>leftSize){
					amountLeft = leftSize;
				}
				for(int i=0;i<amountLeft;i++){
					this.getVisibleItems().add(0, getLeftItems().getLast());
					this.getLeftItems().removeLast();
				}
				amountRight=(currentWidth-pinchX)/(currentWidth) *(newWidth - currentWidth)-leftSize
						+pinchX/(currentWidth) *(newWidth - currentWidth);
				if(amountRight>rightSize){
					amountRight = rightSize;
				}
				for(int i=0;i<amountRight;i++){
					this.getVisibleItems().add(getRightItems().getFirst());
					this.getRightItems().removeFirst();
				}
				if(rightSize==0&&leftSize==0){
					capacity = capacity+(currentWidth-pinchX)/(currentWidth) *(newWidth - currentWidth);
					capacity = capacity+pinchX/(currentWidth) *(newWidth - currentWidth);
					if(capacity>capacityLimitUpper){
						capacity=capacityLimitUpper;
					}
				}else {
					capacity = getVisibleItems().size();
				}
				
			}else {
				// When the window is not full, only the capacity grows, capped at 100 and never
				// below the visible count. Example: capacity 80, 60 visible and scale 1.5 give
				// newWidth 90 and capacity 110, which is cut to 100.
				capacity  = capacity +(newWidth - currentWidth);
				if(capacity>capacityLimitUpper){
					capacity=capacityLimitUpper;
				}else if(capacity<this.getVisibleItems().size()){
					capacity = this.getVisibleItems().size();
				}
			}
		}if(newWidth<currentWidth){
			// A full window gives up items: front items move to the end of the left run and back
			// items to the front of the right run, each count limited to what is still visible,
			// and capacity then shrinks to what remains. The target width is first held between 30
			// and 100.
			if(currentWidth==capacity){
				int amountLeft=0,amountRight=0,current = currentWidth;
				if(newWidth > capacityLimitUpper){
					current = capacityLimitUpper;
				}else if(newWidth<capacityLimitLower){
					current = capacityLimitLower;
				}else {
					current = newWidth;
				}
				//距离左边远右侧添加，距离右边远左侧添加
				amountLeft = (currentWidth-pinchX)/(currentWidth) *(currentWidth - current);
				amountRight = (currentWidth-current)*(pinchX/(currentWidth));
				if(amountLeft>this.getVisibleItems().size()){
					amountLeft = this.getVisibleItems().size();
				}
				for(int i=0; i<amountLeft; i++){
					this.getLeftItems().addLast(this.getVisibleItems().get(0));
					this.getVisibleItems().remove(0);
				}
				if(amountRight>this.getVisibleItems().size()){
					amountRight = this.getVisibleItems().size();
				}
				for(int i = 0;i<amountRight;i++){
					this.getRightItems().addFirst(getVisibleItems().get(this.getVisibleItems().size()-1));
					this.getVisibleItems().remove(this.getVisibleItems().size()-1);
				}
				capacity = this.getVisibleItems().size();
			}else {
				// A window that is not full only lowers capacity, to no less than 30 and no less
				// than the items shown. Example: capacity 80, 60 visible and scale 0.5 give
				// newWidth 30 and capacity 50, which is raised to 60.
				capacity  = capacity - (currentWidth - newWidth);
				if(capacity < capacityLimitLower){
					capacity = capacityLimitLower;
				}
				if(capacity<currentWidth){
					capacity = currentWidth;
				}
			}
		}
	}
	
	/**
	 * Position 0 joins a batch of older items on the left and position 1 a batch of newer items on
	 * the right; other positions change nothing. The batch's edge item (the last one for the left,
	 * the first one for the right) replaces the outermost item already held on that side as the
	 * same candle, and the rest are added beyond it in order. Example: right run [a, b] merged
	 * with [b', c, d] becomes [a, b', c, d].
	 */
	protected void mergeItems(int position,List<T> newItems){
		if(position == 0){
			lastLoadCount = 0;
			for(int i = newItems.size()-1;i>=0;i--){
				if(i ==newItems.size()-1){
					if(this.getLeftItems().size()==0){
						this.getVisibleItems().remove(0);
						this.getVisibleItems().add(0,newItems.get(i));
					}else {
						this.getLeftItems().removeFirst();
						this.getLeftItems().addFirst(newItems.get(i));
					}
				}else {
					this.getLeftItems().addFirst(newItems.get(i));
				}
			}
		}else if(position == 1){
			lastLoadCount = newItems.size();
			for(int i=0;i<newItems.size();i++){
				if(i==0){
					if(this.getRightItems().size()==0){
						this.getVisibleItems().remove(this.getVisibleItems().size()-1);
						this.getVisibleItems().add(newItems.get(i));
					}else {
						this.getRightItems().removeLast();
						this.getRightItems().addLast(newItems.get(i));
					}
				}else {
					this.getRightItems().addLast(newItems.get(i));
				}
			}
		}
	}
	
	/**
	 * Items are visited from the end and inserted at the front, which keeps their order and leaves
	 * any existing items after them. The newest capacity items fill the window and older ones go
	 * to the left run. Example: 100 items with capacity 70 put indices 30 to 99 in view and 0 to
	 * 29 on the left.
	 */
	public void prependItems(List<T> itemsToAdd, boolean shiftOnAppend){
		for (int i = itemsToAdd.size() - 1; i >= 0; i--) {
			if (i > itemsToAdd.size() - 1 - capacity ) {
				this.getVisibleItems().add(0, itemsToAdd.get(i));
			}else {
				this.getLeftItems().add(0, itemsToAdd.get(i));
			}
		}
	}

	public ArrayList<T> getVisibleItems() {
		return visibleItems;
	}

	public LinkedList<T> getLeftItems() {
		return leftItems;
	}

	public LinkedList<T> getRightItems() {
		return rightItems;
	}

	public void setContext(ChartComponent context) {
		this.context = context;
	}

	public void setKey(String key) {
		this.key = key;
	}
	public boolean isUpdated() {
		return updated;
	}
	public void setUpdated(boolean updated) {
		this.updated = updated;
	}
	public int getCapacity() {
		return capacity;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
